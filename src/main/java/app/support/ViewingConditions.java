/*
 * Builds, once when the class loads, one set of colour-appearance viewing parameters from the
 * white point, cone matrix and mid-gray luminance in AppUtils, and publishes it as
 * DEFAULT_VIEWING. The static block derives the white point's cone responses, a clamped adaptation
 * factor, per-channel discount gains, a luminance adaptation value, background-relative induction
 * and nonlinearity terms, and an achromatic response. The constructor only stores its ten
 * arguments, without checking or recomputing anything, so any other instance holds exactly what
 * its caller passes.
 */
package app.support;

import app.geo.AppUtils;

public final class ViewingConditions {
    /**
     * Viewing conditions for the shared white point seen against a mid-gray background.
     */
    public static final ViewingConditions DEFAULT_VIEWING;
    public final float achromaticResponse;
    public final float adaptationRootFactor;
    public final float brightnessInduction;
    public final float chromaticInduction;
    public final float colorfulnessInduction;
    public final float luminanceAdaptation;
    public final float nonlinearity;
    public final float relativeLuminance;
    public final float[] rgbDiscount;
    public final float surroundImpact;

    static {
        float[] whitePoint = AppUtils.WHITE_POINT;
        // The mid-gray luminance is scaled by a fixed constant and divided by 100 to give the
        // adapting luminance used throughout.
        float adaptingLuminance = (float) (AppUtils.midGrayLuminance() * 63.66197723675813 / 100.0);
        float[][] matrix = AppUtils.XYZ_TO_CONE;
        // Cone responses of the white point
        float red = matrix[0][0] * whitePoint[0]
                + matrix[0][1] * whitePoint[1]
                + matrix[0][2] * whitePoint[2];
        float green = matrix[1][0] * whitePoint[0]
                + matrix[1][1] * whitePoint[1]
                + matrix[1][2] * whitePoint[2];
        float blue = matrix[2][0] * whitePoint[0]
                + matrix[2][1] * whitePoint[1]
                + matrix[2][2] * whitePoint[2];
        float surround = 1.0F;
        // surround is the constant 1.0, so the 0.9 test always passes and surroundImpact is 0.69.
        float surroundImpact = surround >= 0.9 ? 0.69F : 0.655F;

        // Degree of adaptation, clamped to [0, 1]
        float discountFactor = (1F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * surround;

        // A raw value of 1.05 becomes 1, and -0.1 becomes 0.
        discountFactor = discountFactor > 1D ? 1F : (discountFactor < 0D ? 0F : discountFactor);
        float[] rgbDiscount = new float[3];
        // Each gain blends 100 over the channel's cone response with 1, weighted by
        // discountFactor: at 1 the gain is 100/red, and at 0 it is exactly 1.
        rgbDiscount[0] = 100F / red * discountFactor + 1F - discountFactor;
        rgbDiscount[1] = 100F / green * discountFactor + 1F - discountFactor;
        rgbDiscount[2] = 100F / blue * discountFactor + 1F - discountFactor;

        // k is 1/(5L+1) to the fourth power; at L = 0, k is 1 and flValue is 0, and as L grows k
        // shrinks, so the cube-root term dominates.
        float k = 1F / (5F * adaptingLuminance + 1F);
        k = k * k * k * k;
        float flValue = k * adaptingLuminance
                + 0.1F * (1F - k) * (1F - k) * (float)Math.cbrt(5D * adaptingLuminance);

        // backgroundY is the mid-gray luminance relative to the white point's Y component, and it
        // feeds both the nonlinearity and the induction factor.
        float backgroundY = AppUtils.midGrayLuminance() / whitePoint[1];
        float nonlinearity = (float) Math.sqrt(backgroundY) + 1.48F;
        float inductionFactor = 0.725F / (float) Math.pow(backgroundY, 0.2);

        float[] rgbDiscountResponse = {
                (float)Math.pow(((rgbDiscount[0] * flValue * red) / 100.0), 0.42),
                (float) Math.pow(((rgbDiscount[1] * flValue * green) / 100.0), 0.42),
                (float) Math.pow(((rgbDiscount[2] * flValue * blue) / 100.0), 0.42),
        };

        // Each response is compressed as 400x/(x + 27.13); the red result is then weighted by 2
        // and the blue by 0.05 before the three are summed.
        float a = 400F * rgbDiscountResponse[0] / (rgbDiscountResponse[0] + 27.13F) * 2F;
        float b = 400F * rgbDiscountResponse[1] / (rgbDiscountResponse[1] + 27.13F);
        float c = 400F * rgbDiscountResponse[2] / (rgbDiscountResponse[2] + 27.13F) * 0.05F;

        float achromaticResponse = (a + b + c) * inductionFactor;

        // The arguments are passed by position: backgroundY becomes relativeLuminance, and
        // inductionFactor fills both brightnessInduction and colorfulnessInduction. Then
        // surround becomes chromaticInduction, flValue becomes luminanceAdaptation, its fourth
        // root becomes adaptationRootFactor, and the local nonlinearity becomes
        // nonlinearity.
        DEFAULT_VIEWING = new ViewingConditions(backgroundY,
                achromaticResponse,
                inductionFactor,
                inductionFactor,
                surroundImpact,
                surround,
                rgbDiscount,
                flValue,
                (float) Math.pow(flValue, 0.25),
                nonlinearity
        );
    }

    /**
     * Stores each argument as given, keeping the caller's rgbDiscount array itself rather than a
     * copy.
     */
    public ViewingConditions(float relativeLuminance,
                              float achromaticResponse,
                              float brightnessInduction,
                              float colorfulnessInduction,
                              float surroundImpact,
                              float chromaticInduction,
                              float[] rgbDiscount,
                              float luminanceAdaptation,
                              float adaptationRootFactor,
                              float nonlinearity) {
        this.relativeLuminance = relativeLuminance;
        this.achromaticResponse = achromaticResponse;
        this.brightnessInduction = brightnessInduction;
        this.colorfulnessInduction = colorfulnessInduction;
        this.surroundImpact = surroundImpact;
        this.chromaticInduction = chromaticInduction;
        this.rgbDiscount = rgbDiscount;
        this.luminanceAdaptation = luminanceAdaptation;
        this.adaptationRootFactor = adaptationRootFactor;
        this.nonlinearity = nonlinearity;
    }

}
