/*
 * Turns a WGS84 LatLng into text in many notations (UTM, two Gauss–Krüger strip widths, ED50,
 * DATUM_PULKOVO42, British and Irish grid references, geohash, and decimal or sexagesimal
 * degrees). It also decodes geohashes, reads KML Style and StyleMap elements from a pull parser,
 * and fills a TextView with lengths, areas and headings of map shapes. Besides these it holds a
 * constraint-chain pass over a LinearSystem, AtomicLong request counters for RxJava, Kotlin Result
 * helpers and density conversions. The class keeps no mutable state of its own, only two constant
 * geohash tables. Each grid formatter builds its projection objects fresh per call, and the
 * British and Irish grid methods share the private transverseMercator and gridLetter helpers.
 */
package app.geo4;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import activity.ActivityRef;

import app.drawer.PolylineDrawer;

import com.google.android.gms.maps.model.LatLng;
import com.drabelor.mgrsutmmappro.R;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import app.datum.Ellipsoid;
import app.datum.IrishGridDatum;
import app.datum.OsGridDatum;
import app.geo.AppUtils;
import app.geo2.CoordinateConverter;
import com.drabelor.App;

import kotlin.Result;

import geo.utm.GeoMath;
import geo.utm.UtmConverter;

import geodesy.BestFit;
import geodesy.Coordinate;
import geodesy.CoordinateKind;
import geodesy.CoordinateTransformer;
import geodesy.Datum;
import geodesy.DatumShift;
import geodesy.Projection;
import geodesy.UtmProjection;

import helpers.Strings;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import kml.StyleData;

import com.google.android.gms.maps.model.BitmapDescriptor;
import kml.StyleData.IconStyle;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.SphericalUtil;
import kotlin.collections.CollectionsKt;


import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import provider.DefaultProvider;
import provider.MapProvider;

import io.reactivex.plugins.RxJavaPlugins;


import solver.ArrayRow;
import solver.LinearSystem;
import solver.SolverVariable;

import units.UnitFormat;


import widgets.ChainHead;
import widgets.ConstraintAnchor;
import widgets.ConstraintWidget;
import widgets.ConstraintWidgetContainer;

public final class GeoFormat {
    // Geohash bit masks, high bit first, and its base-32 alphabet.
    private static final int[] GEOHASH_BITS = {16, 8, 4, 2, 1};
    /**
     * Both tables are read by position. GEOHASH_BITS[i] is the mask of the i-th bit inside a 5-bit
     * character, and a character's index in GEOHASH_BASE32 is its value. The switch in
     * decodeGeohash reproduces those indexes character by character, so 'h' is 16, 'j' 17 and 'z'
     * 31.
     */
    private static final char[] GEOHASH_BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz".toCharArray();

    /**
     * The CoordinateTransformer is built per call to go from WGS84 geodetic input to
     * DATUM_PULKOVO42 projected output with a BestFit strategy. The result is printed as the
     * rounded y value, then " Y ", then the rounded x value, then " X".
     */
    public static final String toPulkovo42String(LatLng latLng) {
        Coordinate source = new Coordinate(latLng.latitude, latLng.longitude);
        Coordinate target = new Coordinate();
        CoordinateTransformer transformer = new CoordinateTransformer(Datum.DATUM_WGS84, CoordinateKind.GEODETIC, Datum.DATUM_PULKOVO42, CoordinateKind.PROJECTED, new BestFit());
        transformer.transform(source, target);
        // Math.round returns a long here, so both values print as whole numbers with no decimal
        // point, y before x.
        return Math.round(target.y) + " Y " + Math.round(target.x) + " X";
    }

    /**
     * Computes UTM directly with the series below. Only fields of UtmConverter are read: its
     * eccentricity terms and its bandLetters table.
     */
    public static final String toUtmString(LatLng latLng) {
        UtmConverter utmConverter = new UtmConverter();
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        // Longitude 180 is rejected while −180 is accepted, so each meridian falls in exactly one
        // zone. Latitudes of exactly ±90 pass the check.
        if (latitude < -90.0d || latitude > 90.0d || longitude < -180.0d || longitude >= 180.0d) {
            throw new IllegalArgumentException("Legal ranges: latitude [-90,90], longitude [-180,180).");
        }
        double latRad = latitude * Math.PI / 180.0d;
        // Zones are 6° wide, counted from −180, and depend on longitude alone. Longitude 13.4
        // gives floor(193.4 / 6) + 1 = 33 and central meridian (33 − 1) × 6 + 3 − 180 = 15.
        double zone = Math.floor((longitude + 180.0d) / 6.0d) + 1.0d;
        double centralMeridian = (zone - 1.0d) * 6.0d + 3.0d - 180.0d;
        // Latitude 52.5 gives floor(132.5 / 8) + 2 = 18. Band X spans 72 to 84 inclusive; latitudes
        // at or below −80 fall through to index 0; latitudes above 84 give 23. The index selects
        // from bandLetters.
        double band = latitude > -80.0d && latitude < 72.0d ? Math.floor((latitude + 80.0d) / 8.0d) + 2.0d
                : latitude >= 72.0d && latitude <= 84.0d ? 21.0d : latitude > 84.0d ? 23.0d : 0.0d;
        // N = a / √(1 − (e·sin φ)²), with a = 6378137 and the converter's eccentricity. Both the
        // easting and the northing series scale by this radius.
        double radius = 6.378137E06d / Math.sqrt(1.0d - Math.pow(utmConverter.eccentricity * Math.sin(latRad), 2.0d));
        double tanSq = Math.pow(Math.tan(latRad), 2.0d);
        double secondEccSq = utmConverter.secondEccSq;
        // etaSq is cos²φ times the second eccentricity squared. Together with tanSq it forms the
        // small quantities in which both series are expanded.
        double etaSq = Math.pow(Math.cos(latRad), 2.0d) * secondEccSq;
        // lonTerm is the offset from the central meridian in radians multiplied by cos φ. On the
        // central meridian it is 0, so the easting comes out as exactly 500000.
        double lonTerm = Math.cos(latRad) * ((longitude - centralMeridian) * Math.PI / 180.0d);
        double eccSq = utmConverter.eccentricitySquared;
        double sin2Lat = Math.sin(2.0d * latRad);
        double sin4Lat = Math.sin(latRad * 4.0d);
        double sin6Lat = Math.sin(latRad * 6.0d);
        double lonTermSq = lonTerm * lonTerm;
        double tanFourth = tanSq * tanSq;
        // Easting = 0.9996 · N · A · (1 + A²(1 − T + C)/6 + A⁴(…)/120) + 500000, where A is
        // lonTerm, T is tanSq and C is etaSq. Points west of the central meridian have negative A
        // and so fall below 500000.
        double easting = (((72.0d * etaSq + (5.0d - 18.0d * tanSq + tanFourth) - utmConverter.secondEccSq * 58.0d) * lonTermSq / 120.0d + (1.0d - tanSq + etaSq) / 6.0d) * lonTermSq
                + 1.0d) * (radius * 0.9996d * lonTerm) + 500000.0d;
        double tanRadius = Math.tan(latRad) * radius;
        // The northing is the meridian arc from the equator plus N·tan φ times the A², A⁴ and A⁶
        // terms, all scaled by 0.9996. The arc is φ corrected by sin 2φ, sin 4φ and sin 6φ terms
        // with eccSq coefficients, times 6378137.
        double northing = ((((600.0d * etaSq + (61.0d - tanSq * 58.0d + tanFourth) - utmConverter.secondEccSq * 330.0d) * lonTermSq / 720.0d
                + (4.0d * etaSq * etaSq + (9.0d * etaSq + (5.0d - tanSq))) / 24.0d) * lonTermSq + 0.5d) * lonTermSq * tanRadius + ((eccSq * 45.0d / 1024.0d
                + 0.05859375d) * (eccSq * eccSq) * sin4Lat + ((1.0d - ((eccSq * 5.0d / 256.0d + 0.046875d) * eccSq + 0.25d) * eccSq) * latRad
                - ((eccSq * 45.0d / 1024.0d + 0.09375d) * eccSq + 0.375d) * eccSq * sin2Lat) - eccSq * eccSq * eccSq * 0.011393229166666666d * sin6Lat)
                * 6.378137E06d) * 0.9996d;
        // Southern hemisphere northings get the false northing.
        double adjustedNorthing = northing < 0.0d ? northing + 1E07d : northing;
        // bandLetters is indexed with the band value computed above, which reaches 23 above 84°,
        // so the table needs at least 24 entries. The output puts zone number and band letter
        // together with no space, then the easting and northing rounded to whole numbers.
        int zoneNumber = (int) zone;
        return String.format("%d%c %d %d", zoneNumber, utmConverter.bandLetters[(int) band],
                (int) Math.round(easting), (int) Math.round(adjustedNorthing));
    }

    /**
     * Does nothing for a null polyline. Otherwise it shows the TextView with the polyline icon and
     * writes the length, the area and, conditionally, the heading of the last segment.
     */
    public static final void showPolylineInfo(TextView textView, Polyline polyline) {
        if (polyline != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_polyline_mini, 0, 0, 0);
            double bearing;
            // With fewer than two points there is no last segment, so the heading falls back to 0
            // instead of indexing before the start of the list.
            if (polyline.getPoints().size() > 1) {
                List<LatLng> points = polyline.getPoints();
                // The heading runs from the second-to-last point to the last one, so it follows
                // the most recently added segment. SphericalUtil.computeHeading gives degrees
                // clockwise from north in [−180, 180), and toRoundedBearing formats that value.
                bearing = SphericalUtil.computeHeading(points.get(CollectionsKt.getLastIndex(points) - 1), points.get(CollectionsKt.getLastIndex(points)));
            } else {
                bearing = 0.0d;
            }
            String bearingText = "\u2221" + UnitFormat.toRoundedBearing(bearing) + "°";
            // The bearing text is appended only while the static PolylineDrawer.polyline is
            // non-null. Otherwise the text ends with a space after the area.
            String suffix = PolylineDrawer.polyline == null ? "" : bearingText;
            // computeLength sums the great-circle lengths of the open path, while computeArea
            // treats the same points as a closed ring. A two-point line therefore reports an area
            // of 0.
            textView.setText(UnitFormat.formatLengthWithUnit(SphericalUtil.computeLength(polyline.getPoints())) + " ▨ " + UnitFormat.formatAreaWithUnit(SphericalUtil.computeArea(polyline.getPoints())) + " " + suffix);
        }
    }

    // Defines each chain of the given orientation and adds its constraints to the solver.
    public static void applyChainConstraints(ConstraintWidgetContainer container, LinearSystem system, ArrayList widgets, int orientation) {
        // Orientation 0 reads the horizontal chain list and uses anchor slots 0 and 1 of each
        // widget; any other value reads the vertical list and uses slots 2 and 3. When widgets is
        // non-null it limits constraint generation to chains whose first widget it contains, yet
        // every chain is still marked defined.
        int offset;
        int chainsSize;
        ChainHead[] chainsArray;
        if (orientation == 0) {
            chainsSize = container.mHorizontalChainsSize;
            chainsArray = container.mHorizontalChainsArray;
            offset = 0;
        } else {
            chainsSize = container.mVerticalChainsSize;
            chainsArray = container.mVerticalChainsArray;
            offset = 2;
        }
        // Each chain goes through two phases. A one-time definition walk caches its members and
        // counts on the ChainHead, then the solver constraints are emitted on every call.
        for (int chainIndex = 0; chainIndex < chainsSize; chainIndex++) {
            ChainHead chainHead = chainsArray[chainIndex];
            boolean defined = chainHead.mDefined;
            SolverVariable lastEndTarget = null;
            // The definition walk runs only while mDefined is false, and mDefined is set right
            // after it. Counters it increments, such as mWidgetsCount, mWidgetsMatchCount and
            // mTotalWeight, are therefore not added to again on later calls.
            if (!defined) {
                int anchorOffset = chainHead.mOrientation * 2;
                ConstraintWidget widget = chainHead.mFirst;
                ConstraintWidget previous = widget;
                boolean done = false;
                while (!done) {
                    chainHead.mWidgetsCount++;
                    ConstraintWidget[] nextChain = widget.mNextChainWidget;
                    int chainOrientation = chainHead.mOrientation;
                    // Both next-widget links are cleared before the successor is known, so the
                    // last member keeps null links. The spread loops below rely on that null to
                    // stop.
                    nextChain[chainOrientation] = null;
                    widget.mListNextMatchConstraintsWidget[chainOrientation] = null;
                    // Members with visibility 8 still count in mWidgetsCount and stay linked. They
                    // never become first or last visible and never join the match-constraint
                    // lists.
                    if (widget.mVisibility != 8) {
                        if (widget.getDimensionBehaviour(chainOrientation) != 3) {
                            int unusedOrientation = chainHead.mOrientation;
                        }
                        widget.mListAnchors[anchorOffset].getMargin();
                        ConstraintAnchor[] anchors = widget.mListAnchors;
                        int endOffset = anchorOffset + 1;
                        anchors[endOffset].getMargin();
                        widget.mListAnchors[anchorOffset].getMargin();
                        widget.mListAnchors[endOffset].getMargin();
                        if (chainHead.mFirstVisibleWidget == null) {
                            chainHead.mFirstVisibleWidget = widget;
                        }
                        chainHead.mLastVisibleWidget = widget;
                        int[] behaviours = widget.mListDimensionBehaviors;
                        int currentOrientation = chainHead.mOrientation;
                        int behaviour = behaviours[currentOrientation];
                        // Dimension behaviour 3 is the match-constraint case. Only members whose
                        // resolved default is 0, 2 or 3 are counted in mWidgetsMatchCount, and
                        // only their positive weights are summed into mTotalWeight.
                        if (behaviour == 3) {
                            int matchDefault = widget.mResolvedMatchConstraintDefault[currentOrientation];
                            if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                                chainHead.mWidgetsMatchCount++;
                                float weight = widget.mWeight[currentOrientation];
                                if (weight > 0.0f) {
                                    chainHead.mTotalWeight += weight;
                                }
                                // Of these, defaults 0 and 3 join mWeightedMatchConstraintsWidgets
                                // for the weight pass. A negative weight sets
                                // mHasUndefinedWeights, and zero or positive sets
                                // mHasDefinedWeights.
                                if (widget.mVisibility != 8 && behaviour == 3 && (matchDefault == 0 || matchDefault == 3)) {
                                    if (weight < 0.0f) {
                                        chainHead.mHasUndefinedWeights = true;
                                    } else {
                                        chainHead.mHasDefinedWeights = true;
                                    }
                                    if (chainHead.mWeightedMatchConstraintsWidgets == null) {
                                        chainHead.mWeightedMatchConstraintsWidgets = new ArrayList<>();
                                    }
                                    chainHead.mWeightedMatchConstraintsWidgets.add(widget);
                                }
                                if (chainHead.mFirstMatchConstraintWidget == null) {
                                    chainHead.mFirstMatchConstraintWidget = widget;
                                }
                                // Match-constraint members are threaded, in chain order, into
                                // their own singly linked list through
                                // mListNextMatchConstraintsWidget.
                                ConstraintWidget lastMatch = chainHead.mLastMatchConstraintWidget;
                                if (lastMatch != null) {
                                    lastMatch.mListNextMatchConstraintsWidget[chainHead.mOrientation] = widget;
                                }
                                chainHead.mLastMatchConstraintWidget = widget;
                            }
                        }
                    }
                    if (previous != widget) {
                        previous.mNextChainWidget[chainHead.mOrientation] = widget;
                    }
                    // The successor is the owner of this member's end-anchor target, accepted only
                    // if that owner's begin anchor points straight back at this member. If A.end
                    // targets B and B.begin targets A, B comes next; if B.begin targets something
                    // else, A ends the chain.
                    ConstraintAnchor nextTarget = widget.mListAnchors[anchorOffset + 1].mTarget;
                    ConstraintWidget next;
                    if (nextTarget != null) {
                        next = nextTarget.mOwner;
                        ConstraintAnchor backTarget = next.mListAnchors[anchorOffset].mTarget;
                        if (backTarget == null || backTarget.mOwner != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    // With no successor the current member is kept, so after the loop widget holds
                    // the chain's last member.
                    if (next == null) {
                        next = widget;
                        done = true;
                    }
                    previous = widget;
                    widget = next;
                }
                ConstraintWidget firstVisible = chainHead.mFirstVisibleWidget;
                if (firstVisible != null) {
                    firstVisible.mListAnchors[anchorOffset].getMargin();
                }
                ConstraintWidget lastVisible = chainHead.mLastVisibleWidget;
                if (lastVisible != null) {
                    ConstraintAnchor[] anchors = lastVisible.mListAnchors;
                    anchorOffset++;
                    anchors[anchorOffset].getMargin();
                }
                // mHead supplies the chain style and bias for the constraint phase. It is the last
                // member for a right-to-left horizontal chain and the first member otherwise.
                chainHead.mLast = widget;
                if (chainHead.mOrientation == 0 && chainHead.mIsRtl) {
                    chainHead.mHead = widget;
                } else {
                    chainHead.mHead = chainHead.mFirst;
                }
                // Complex weights means the chain mixes weighted and unweighted members. The
                // weight pass then pins the unweighted ones instead of giving them weight 1.
                chainHead.mHasComplexMatchWeights = chainHead.mHasDefinedWeights && chainHead.mHasUndefinedWeights;
            }
            chainHead.mDefined = true;
            if (widgets == null || widgets.contains(chainHead.mFirst)) {
                ConstraintWidget first = chainHead.mFirst;
                ConstraintWidget last = chainHead.mLast;
                ConstraintWidget firstVisibleWidget = chainHead.mFirstVisibleWidget;
                ConstraintWidget lastVisibleWidget = chainHead.mLastVisibleWidget;
                ConstraintWidget head = chainHead.mHead;
                float totalWeights = chainHead.mTotalWeight;
                // Container behaviour 2 on this axis turns on the extra wrap-content constraints.
                // These keep each member at or after the container's begin and keep the
                // container's end past the last member.
                boolean isWrapContent = container.mListDimensionBehaviors[orientation] == 2;
                boolean isChainSpreadInside;
                boolean isChainSpread;
                boolean isChainPacked;
                // Style values are read from the head for this orientation: 0 spread, 1 spread
                // inside, 2 packed. Any other value leaves all three flags false, so only the
                // shared steps below apply.
                if (orientation == 0) {
                    int style = head.mHorizontalChainStyle;
                    isChainSpread = style == 0;
                    isChainSpreadInside = style == 1;
                    isChainPacked = style == 2;
                } else {
                    int style = head.mVerticalChainStyle;
                    isChainSpread = style == 0;
                    isChainSpreadInside = style == 1;
                    isChainPacked = style == 2;
                }
                ConstraintWidget widget = first;
                boolean done = false;
                // The first pass covers every member, invisible ones included. Each begin anchor
                // gets an inequality that keeps it at or after its target, plus a usually weaker
                // equality that pulls it onto the target.
                while (!done) {
                    ConstraintAnchor begin = widget.mListAnchors[offset];
                    // Strengths are passed straight to LinearSystem. Packed chains use 1 instead
                    // of 4 for the begin equality, raised to 8 for any member that is neither the
                    // first nor the first visible one.
                    int strength = isChainPacked ? 1 : 4;
                    int margin = begin.getMargin();
                    boolean isSpreadOnly = widget.mListDimensionBehaviors[orientation] == 3 && widget.mResolvedMatchConstraintDefault[orientation] == 0;
                    ConstraintAnchor beginTarget = begin.mTarget;
                    // For each member but the first, the target anchor's own margin is added, so
                    // the gap between neighbours is the sum of both facing margins. For example,
                    // margins 8 and 16 give 24.
                    if (beginTarget != null && widget != first) {
                        margin = beginTarget.getMargin() + margin;
                    }
                    if (isChainPacked && widget != first && widget != firstVisibleWidget) {
                        strength = 8;
                    }
                    ConstraintAnchor target = begin.mTarget;
                    if (target != null) {
                        if (widget == firstVisibleWidget) {
                            // The lower bound uses strength 6 for the first visible member and 8
                            // for all the others.
                            system.addGreaterThan(begin.mSolverVariable, target.mSolverVariable, margin, 6);
                        } else {
                            system.addGreaterThan(begin.mSolverVariable, target.mSolverVariable, margin, 8);
                        }
                        // A spread-default match-constraint member in a non-packed chain gets
                        // equality strength 5. Every other member uses the strength chosen above.
                        int equalityStrength = isSpreadOnly && !isChainPacked ? 5 : strength;
                        system.addEquality(begin.mSolverVariable, begin.mTarget.mSolverVariable, margin, equalityStrength);
                    }
                    // Under wrap content, each visible match-constraint member gets end ≥ begin.
                    // Every member's begin is also held at or after the container's begin.
                    if (isWrapContent) {
                        if (widget.mVisibility != 8 && widget.mListDimensionBehaviors[orientation] == 3) {
                            ConstraintAnchor[] anchors = widget.mListAnchors;
                            system.addGreaterThan(anchors[offset + 1].mSolverVariable, anchors[offset].mSolverVariable, 0, 5);
                        }
                        system.addGreaterThan(widget.mListAnchors[offset].mSolverVariable, container.mListAnchors[offset].mSolverVariable, 0, 8);
                    }
                    // Same two-way successor rule as in the definition walk, so both passes visit
                    // the same members in the same order.
                    ConstraintAnchor nextTarget = widget.mListAnchors[offset + 1].mTarget;
                    ConstraintWidget next;
                    if (nextTarget != null) {
                        next = nextTarget.mOwner;
                        ConstraintAnchor backTarget = next.mListAnchors[offset].mTarget;
                        if (backTarget == null || backTarget.mOwner != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    if (next != null) {
                        widget = next;
                    } else {
                        done = true;
                    }
                }
                // When the last member's end anchor has a target, the last visible member's end
                // must stay at or before that target, less its margin.
                if (lastVisibleWidget != null) {
                    ConstraintAnchor[] lastAnchors = last.mListAnchors;
                    int endOffset = offset + 1;
                    if (lastAnchors[endOffset].mTarget != null) {
                        ConstraintAnchor end = lastVisibleWidget.mListAnchors[endOffset];
                        ConstraintAnchor endTarget;
                        // A last visible spread-default match-constraint member anchored to the
                        // container is pulled onto the container's end at strength 5. In a packed
                        // chain the pull applies to any container-anchored end, at strength 4.
                        if (lastVisibleWidget.mListDimensionBehaviors[orientation] == 3 && lastVisibleWidget.mResolvedMatchConstraintDefault[orientation] == 0 && !isChainPacked && (endTarget = end.mTarget).mOwner == container) {
                            system.addEquality(end.mSolverVariable, endTarget.mSolverVariable, -end.getMargin(), 5);
                        } else if (isChainPacked) {
                            ConstraintAnchor packedTarget = end.mTarget;
                            if (packedTarget.mOwner == container) {
                                system.addEquality(end.mSolverVariable, packedTarget.mSolverVariable, -end.getMargin(), 4);
                            }
                        }
                        // The bound is measured against the last member's target, not the last
                        // visible member's. Invisible trailing members therefore do not change
                        // where the chain ends.
                        system.addLowerThan(end.mSolverVariable, last.mListAnchors[endOffset].mTarget.mSolverVariable, -end.getMargin(), 6);
                    }
                }
                // Under wrap content, the container's end must lie at least the last member's end
                // margin beyond that member's end.
                if (isWrapContent) {
                    ConstraintAnchor[] containerAnchors = container.mListAnchors;
                    int endOffset = offset + 1;
                    SolverVariable containerEnd = containerAnchors[endOffset].mSolverVariable;
                    ConstraintAnchor lastEnd = last.mListAnchors[endOffset];
                    system.addGreaterThan(containerEnd, lastEnd.mSolverVariable, lastEnd.getMargin(), 8);
                }
                // The weight pass links consecutive weighted members by size ratio. With a single
                // weighted member there is nothing to relate, so it runs only for two or more.
                ArrayList<ConstraintWidget> weighted = chainHead.mWeightedMatchConstraintsWidgets;
                if (weighted != null) {
                    int size = weighted.size();
                    if (size > 1) {
                        // When no weighted member has a weight, totalWeights becomes the match
                        // count, so each member effectively counts as weight 1.
                        if (chainHead.mHasUndefinedWeights && !chainHead.mHasComplexMatchWeights) {
                            totalWeights = chainHead.mWidgetsMatchCount;
                        }
                        ConstraintWidget lastMatch = null;
                        float lastWeight = 0.0f;
                        for (int index = 0; index < size; index++) {
                            ConstraintWidget match = weighted.get(index);
                            float currentWeight = match.mWeight[orientation];
                            // A negative weight in a mixed chain pins the member to zero size at
                            // strength 4 and leaves it out of the ratios. Outside a mixed chain it
                            // counts as weight 1.
                            if (currentWeight < 0.0f) {
                                if (chainHead.mHasComplexMatchWeights) {
                                    ConstraintAnchor[] anchors = match.mListAnchors;
                                    system.addEquality(anchors[offset + 1].mSolverVariable, anchors[offset].mSolverVariable, 0, 4);
                                    continue;
                                }
                                currentWeight = 1.0f;
                            }
                            // Weight 0 fixes end equal to begin at strength 8, collapsing the
                            // member, and it does not become the reference for the next ratio.
                            if (currentWeight == 0.0f) {
                                ConstraintAnchor[] anchors = match.mListAnchors;
                                system.addEquality(anchors[offset + 1].mSolverVariable, anchors[offset].mSolverVariable, 0, 8);
                            } else {
                                if (lastMatch != null) {
                                    ConstraintAnchor[] lastMatchAnchors = lastMatch.mListAnchors;
                                    SolverVariable begin = lastMatchAnchors[offset].mSolverVariable;
                                    int endOffset = offset + 1;
                                    SolverVariable end = lastMatchAnchors[endOffset].mSolverVariable;
                                    ConstraintAnchor[] matchAnchors = match.mListAnchors;
                                    SolverVariable nextBegin = matchAnchors[offset].mSolverVariable;
                                    SolverVariable nextEnd = matchAnchors[endOffset].mSolverVariable;
                                    // The row reads begin − end + ratio·(nextEnd − nextBegin) = 0,
                                    // meaning previous size = ratio × current size with ratio =
                                    // lastWeight / currentWeight. Weights 2 then 1 (total 3) give
                                    // (2/3) / (1/3) = 2, so the first member is twice as large.
                                    ArrayRow row = system.createRow();
                                    row.constantValue = 0.0f;
                                    if (totalWeights != 0.0f && lastWeight != currentWeight) {
                                        if (lastWeight == 0.0f) {
                                            row.variables.put(begin, 1.0f);
                                            row.variables.put(end, -1.0f);
                                        } else if (currentWeight != 0.0f) {
                                            float ratio = lastWeight / totalWeights / (currentWeight / totalWeights);
                                            row.variables.put(begin, 1.0f);
                                            row.variables.put(end, -1.0f);
                                            row.variables.put(nextEnd, ratio);
                                            row.variables.put(nextBegin, -ratio);
                                        } else {
                                            row.variables.put(nextBegin, 1.0f);
                                            row.variables.put(nextEnd, -1.0f);
                                        }
                                    } else {
                                        // Equal weights, or a zero total, produce the same row
                                        // with ratio 1, so the two members get equal sizes.
                                        row.variables.put(begin, 1.0f);
                                        row.variables.put(end, -1.0f);
                                        row.variables.put(nextEnd, 1.0f);
                                        row.variables.put(nextBegin, -1.0f);
                                    }
                                    system.addConstraint(row);
                                }
                                lastWeight = currentWeight;
                                lastMatch = match;
                            }
                        }
                    }
                }
                // A chain with one visible member, or any packed chain, is placed as a block. The
                // span from the first visible begin to the last visible end is centred between the
                // chain's outer targets, using the head's bias for this axis at strength 7.
                if (firstVisibleWidget != null && (firstVisibleWidget == lastVisibleWidget || isChainPacked)) {
                    ConstraintAnchor begin = first.mListAnchors[offset];
                    ConstraintAnchor[] lastAnchors = last.mListAnchors;
                    int endOffset = offset + 1;
                    ConstraintAnchor end = lastAnchors[endOffset];
                    ConstraintAnchor beginTarget = begin.mTarget;
                    SolverVariable beginTargetVar;
                    if (beginTarget != null) {
                        beginTargetVar = beginTarget.mSolverVariable;
                    } else {
                        beginTargetVar = null;
                    }
                    ConstraintAnchor endTarget = end.mTarget;
                    SolverVariable endTargetVar;
                    if (endTarget != null) {
                        endTargetVar = endTarget.mSolverVariable;
                    } else {
                        endTargetVar = null;
                    }
                    ConstraintAnchor firstBegin = firstVisibleWidget.mListAnchors[offset];
                    ConstraintAnchor lastEnd = lastVisibleWidget.mListAnchors[endOffset];
                    // Both outer targets must exist; a chain that is open at either end gets no
                    // centring here.
                    if (beginTargetVar != null && endTargetVar != null) {
                        float bias = orientation == 0 ? head.mHorizontalBiasPercent : head.mVerticalBiasPercent;
                        int beginMargin = firstBegin.getMargin();
                        int endMargin = lastEnd.getMargin();
                        system.addCentering(firstBegin.mSolverVariable, beginTargetVar, beginMargin, bias, endTargetVar, lastEnd.mSolverVariable, endMargin, 7);
                    }
                } else if (isChainSpread && firstVisibleWidget != null) {
                    int matchCount = chainHead.mWidgetsMatchCount;
                    // When every member is a match-constraint member, the centring uses strength 8
                    // instead of 5. For example, three members that are all match constraint give
                    // counts 3 and 3, which sets the flag.
                    boolean applyFixedEquality = matchCount > 0 && chainHead.mWidgetsCount == matchCount;
                    ConstraintWidget previousVisible = firstVisibleWidget;
                    ConstraintWidget next;
                    for (ConstraintWidget current = previousVisible; current != null; current = next) {
                        // Skips members with visibility 8 by following the links built in the
                        // definition walk. next becomes null after the last member.
                        for (next = current.mNextChainWidget[orientation]; next != null && next.mVisibility == 8; next = next.mNextChainWidget[orientation]) {
                        }
                        // A member with no visible successor is constrained only if it is the last
                        // visible one. Invisible trailing members are passed over.
                        if (next != null || current == lastVisibleWidget) {
                            ConstraintAnchor beginAnchor = current.mListAnchors[offset];
                            SolverVariable beginVar = beginAnchor.mSolverVariable;
                            ConstraintAnchor beginTarget = beginAnchor.mTarget;
                            SolverVariable beginTargetVar;
                            if (beginTarget != null) {
                                beginTargetVar = beginTarget.mSolverVariable;
                            } else {
                                beginTargetVar = null;
                            }
                            if (previousVisible != current) {
                                ConstraintAnchor previousEnd = previousVisible.mListAnchors[offset + 1];
                                beginTargetVar = previousEnd.mSolverVariable;
                            } else if (current == firstVisibleWidget && previousVisible == current) {
                                ConstraintAnchor firstTarget = first.mListAnchors[offset].mTarget;
                                if (firstTarget == null) {
                                    beginTargetVar = null;
                                } else {
                                    beginTargetVar = firstTarget.mSolverVariable;
                                }
                            }
                            int beginMargin = beginAnchor.getMargin();
                            ConstraintAnchor[] currentAnchors = current.mListAnchors;
                            int endOffset = offset + 1;
                            int nextMargin = currentAnchors[endOffset].getMargin();
                            ConstraintAnchor beginNextAnchor;
                            SolverVariable beginNextVar;
                            ConstraintAnchor endAnchor;
                            if (next != null) {
                                beginNextAnchor = next.mListAnchors[offset];
                                beginNextVar = beginNextAnchor.mSolverVariable;
                                endAnchor = current.mListAnchors[endOffset];
                            } else {
                                beginNextAnchor = last.mListAnchors[endOffset].mTarget;
                                if (beginNextAnchor != null) {
                                    beginNextVar = beginNextAnchor.mSolverVariable;
                                } else {
                                    beginNextVar = null;
                                }
                                endAnchor = current.mListAnchors[endOffset];
                            }
                            SolverVariable endVar = endAnchor.mSolverVariable;
                            if (beginNextAnchor != null) {
                                // Margins accumulate from both facing anchors, as in the first
                                // pass. The first visible member's begin margin is then reset to
                                // its own margin alone.
                                nextMargin += beginNextAnchor.getMargin();
                            }
                            if (previousVisible != null) {
                                beginMargin += previousVisible.mListAnchors[endOffset].getMargin();
                            }
                            if (beginVar != null && beginTargetVar != null && beginNextVar != null && endVar != null) {
                                if (current == firstVisibleWidget) {
                                    beginMargin = firstVisibleWidget.mListAnchors[offset].getMargin();
                                }
                                // The last visible member uses only its own end margin on the far
                                // side. Every other member adds its neighbour's begin margin.
                                system.addCentering(beginVar, beginTargetVar, beginMargin, 0.5f, beginNextVar, endVar, current == lastVisibleWidget ? lastVisibleWidget.mListAnchors[endOffset].getMargin() : nextMargin, applyFixedEquality ? 8 : 5);
                            }
                        }
                        if (current.mVisibility != 8) {
                            previousVisible = current;
                        }
                    }
                } else if (isChainSpreadInside && firstVisibleWidget != null) {
                    int matchCount = chainHead.mWidgetsMatchCount;
                    boolean applyFixedEquality = matchCount > 0 && chainHead.mWidgetsCount == matchCount;
                    ConstraintWidget current = firstVisibleWidget;
                    ConstraintWidget previousVisible = current;
                    ConstraintWidget next;
                    for (; current != null; current = next) {
                        for (next = current.mNextChainWidget[orientation]; next != null && next.mVisibility == 8; next = next.mNextChainWidget[orientation]) {
                        }
                        // Only interior members are centred in this loop; the two end members are
                        // handled after it.
                        if (current != firstVisibleWidget && current != lastVisibleWidget && next != null) {
                            // When the next visible member is the last one, the else branch below
                            // takes the last visible member's begin and this member's end as the
                            // far pair.
                            if (next == lastVisibleWidget) {
                                next = null;
                            }
                            ConstraintAnchor beginAnchor = current.mListAnchors[offset];
                            SolverVariable beginVar = beginAnchor.mSolverVariable;
                            ConstraintAnchor[] previousAnchors = previousVisible.mListAnchors;
                            int endOffset = offset + 1;
                            SolverVariable beginTargetVar = previousAnchors[endOffset].mSolverVariable;
                            int beginMargin = beginAnchor.getMargin();
                            int nextMargin = current.mListAnchors[endOffset].getMargin();
                            ConstraintAnchor beginNextAnchor;
                            SolverVariable beginNextVar;
                            ConstraintAnchor beginNextTarget;
                            SolverVariable beginNextTargetVar;
                            if (next != null) {
                                beginNextAnchor = next.mListAnchors[offset];
                                beginNextVar = beginNextAnchor.mSolverVariable;
                                beginNextTarget = beginNextAnchor.mTarget;
                                if (beginNextTarget == null) {
                                    beginNextTargetVar = null;
                                } else {
                                    beginNextTargetVar = beginNextTarget.mSolverVariable;
                                }
                            } else {
                                beginNextAnchor = lastVisibleWidget.mListAnchors[offset];
                                if (beginNextAnchor != null) {
                                    beginNextVar = beginNextAnchor.mSolverVariable;
                                } else {
                                    beginNextVar = null;
                                }
                                beginNextTarget = current.mListAnchors[endOffset];
                                beginNextTargetVar = beginNextTarget.mSolverVariable;
                            }
                            int totalNextMargin = beginNextAnchor != null ? beginNextAnchor.getMargin() + nextMargin : nextMargin;
                            int totalBeginMargin = previousVisible.mListAnchors[endOffset].getMargin() + beginMargin;
                            int strength = applyFixedEquality ? 8 : 4;
                            if (beginVar != null && beginTargetVar != null && beginNextVar != null && beginNextTargetVar != null) {
                                system.addCentering(beginVar, beginTargetVar, totalBeginMargin, 0.5f, beginNextVar, beginNextTargetVar, totalNextMargin, strength);
                            }
                        }
                        if (current.mVisibility != 8) {
                            previousVisible = current;
                        }
                    }
                    // With two or more visible members, each end member is fixed to its outer
                    // target at strength 5. A single visible member is instead centred at 0.5
                    // between both targets.
                    ConstraintAnchor begin = firstVisibleWidget.mListAnchors[offset];
                    ConstraintAnchor beginTarget = first.mListAnchors[offset].mTarget;
                    ConstraintAnchor[] lastVisibleAnchors = lastVisibleWidget.mListAnchors;
                    int endOffset = offset + 1;
                    ConstraintAnchor end = lastVisibleAnchors[endOffset];
                    ConstraintAnchor endTarget = last.mListAnchors[endOffset].mTarget;
                    if (beginTarget != null) {
                        if (firstVisibleWidget != lastVisibleWidget) {
                            system.addEquality(begin.mSolverVariable, beginTarget.mSolverVariable, begin.getMargin(), 5);
                        } else if (endTarget != null) {
                            system.addCentering(begin.mSolverVariable, beginTarget.mSolverVariable, begin.getMargin(), 0.5f, end.mSolverVariable, endTarget.mSolverVariable, end.getMargin(), 5);
                        }
                    }
                    if (endTarget != null && firstVisibleWidget != lastVisibleWidget) {
                        system.addEquality(end.mSolverVariable, endTarget.mSolverVariable, -end.getMargin(), 5);
                    }
                }
                // Spread and spread-inside chains with at least two visible members also centre
                // the whole visible span between the outer targets. If trailing members are
                // invisible, the last member's end target replaces the last visible member's.
                if ((isChainSpread || isChainSpreadInside) && firstVisibleWidget != null && firstVisibleWidget != lastVisibleWidget) {
                    ConstraintAnchor[] firstAnchors = firstVisibleWidget.mListAnchors;
                    ConstraintAnchor begin = firstAnchors[offset];
                    ConstraintAnchor[] lastVisibleAnchors = lastVisibleWidget.mListAnchors;
                    int endOffset = offset + 1;
                    ConstraintAnchor end = lastVisibleAnchors[endOffset];
                    ConstraintAnchor beginTarget = begin.mTarget;
                    SolverVariable beginTargetVar;
                    if (beginTarget != null) {
                        beginTargetVar = beginTarget.mSolverVariable;
                    } else {
                        beginTargetVar = null;
                    }
                    ConstraintAnchor endTarget = end.mTarget;
                    SolverVariable endTargetVar;
                    if (endTarget != null) {
                        endTargetVar = endTarget.mSolverVariable;
                    } else {
                        endTargetVar = null;
                    }
                    if (last != lastVisibleWidget) {
                        ConstraintAnchor lastEndTargetAnchor = last.mListAnchors[endOffset].mTarget;
                        if (lastEndTargetAnchor != null) {
                            lastEndTarget = lastEndTargetAnchor.mSolverVariable;
                        }
                        endTargetVar = lastEndTarget;
                    }
                    if (firstVisibleWidget == lastVisibleWidget) {
                        end = firstAnchors[endOffset];
                    }
                    if (beginTargetVar != null && endTargetVar != null) {
                        int beginMargin = begin.getMargin();
                        int endMargin = lastVisibleWidget.mListAnchors[endOffset].getMargin();
                        system.addCentering(begin.mSolverVariable, beginTargetVar, beginMargin, 0.5f, endTargetVar, end.mSolverVariable, endMargin, 5);
                    }
                }
            }
        }
    }

    /**
     * Returns a new DefaultProvider while DefaultProvider.instance is null; otherwise it returns
     * an ActivityRef built with 26.
     */
    public static MapProvider createProvider() {
        if (DefaultProvider.instance == null) {
            return new DefaultProvider();
        }
        return new ActivityRef(26);
    }

    /**
     * Expects the parser on the Style start tag. It reads that tag's id, then consumes events up
     * to the matching Style end tag.
     */
    public static StyleData parseStyle(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        // Fields absent from the XML keep StyleData's defaults. setFields records the name of each
        // field that was read.
        StyleData styleData = new StyleData();
        String attributeValue = xmlPullParser.getAttributeValue(null, "id");
        if (attributeValue != null) {
            // The id gets the same '#' prefix that parseStyleMap puts on its keys. Without an id
            // attribute, styleData.id is left as StyleData sets it.
            styleData.id = Strings.concat("#", attributeValue);
        }
        // The loop starts on the current event, the Style start tag, and calls next() until the
        // Style end tag. Each inner loop likewise starts on its own start tag and stops on its own
        // end tag, and any other child element is walked over without effect.
        for (int eventType = xmlPullParser.getEventType(); eventType != XmlPullParser.END_TAG || !xmlPullParser.getName().equals("Style"); eventType = xmlPullParser.next()) {
            if (eventType == XmlPullParser.START_TAG) {
                if (xmlPullParser.getName().equals("IconStyle")) {
                    for (int iconEventType = xmlPullParser.getEventType(); iconEventType != XmlPullParser.END_TAG || !xmlPullParser.getName().equals("IconStyle"); iconEventType = xmlPullParser.next()) {
                        if (iconEventType == XmlPullParser.START_TAG) {
                            if (xmlPullParser.getName().equals("heading")) {
                                // nextText leaves the parser on the element's end tag, so the
                                // loop's next() continues after it. Non-numeric text throws
                                // NumberFormatException out of the method.
                                float heading = Float.parseFloat(xmlPullParser.nextText());
                                styleData.iconStyle.rotation = heading;
                                styleData.setFields.add("heading");
                            } else if (xmlPullParser.getName().equals("Icon")) {
                                // Only href inside Icon is read, and its text is stored unchanged
                                // as iconUrl.
                                for (int hrefEventType = xmlPullParser.getEventType(); hrefEventType != XmlPullParser.END_TAG || !xmlPullParser.getName().equals("Icon"); hrefEventType = xmlPullParser.next()) {
                                    if (hrefEventType == XmlPullParser.START_TAG && xmlPullParser.getName().equals("href")) {
                                        styleData.iconUrl = xmlPullParser.nextText();
                                        styleData.setFields.add("iconUrl");
                                    }
                                }
                            } else if (xmlPullParser.getName().equals("hotSpot")) {
                                if (!xmlPullParser.isEmptyElementTag()) {
                                    float hotSpotX = Float.parseFloat(xmlPullParser.getAttributeValue(null, "x"));
                                    float hotSpotY = Float.parseFloat(xmlPullParser.getAttributeValue(null, "y"));
                                    String xUnits = xmlPullParser.getAttributeValue(null, "xunits");
                                    String yUnits = xmlPullParser.getAttributeValue(null, "yunits");
                                    // Units other than "fraction" discard the given value: x
                                    // becomes 0.5 and y becomes 1.0, the middle of the bottom edge
                                    // as fractions of the icon.
                                    if (!xUnits.equals("fraction")) {
                                        hotSpotX = 0.5f;
                                    }
                                    if (!yUnits.equals("fraction")) {
                                        hotSpotY = 1.0f;
                                    }
                                    IconStyle iconStyle = styleData.iconStyle;
                                    iconStyle.hotSpotX = hotSpotX;
                                    iconStyle.hotSpotY = hotSpotY;
                                    styleData.setFields.add("hotSpot");
                                }
                            } else if (xmlPullParser.getName().equals("scale")) {
                                styleData.iconScale = Double.parseDouble(xmlPullParser.nextText());
                                styleData.setFields.add("iconScale");
                            } else if (xmlPullParser.getName().equals("color")) {
                                // The text goes through StyleData.convertColor, gets '#' prepended
                                // and is parsed by Color.parseColor, which throws
                                // IllegalArgumentException for text it cannot read. Only the hue
                                // is kept and used to pick a stock marker, so saturation, value
                                // and alpha are dropped.
                                String convertedColor = StyleData.convertColor(xmlPullParser.nextText());
                                StringBuilder colorBuilder = Strings.builder("#");
                                colorBuilder.append(convertedColor);
                                int parseColor = Color.parseColor(colorBuilder.toString());
                                float[] hsv = new float[3];
                                Color.colorToHSV(parseColor, hsv);
                                float hue = hsv[0];
                                styleData.markerHue = hue;
                                IconStyle iconStyle = styleData.iconStyle;
                                // The hue marker comes from the Maps SDK's public factory.
                                BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker(hue);
                                iconStyle.icon = icon;
                                styleData.setFields.add("markerColor");
                            } else if (xmlPullParser.getName().equals("colorMode")) {
                                styleData.iconRandomColor = xmlPullParser.nextText().equals("random");
                                styleData.setFields.add("iconColorMode");
                            }
                        }
                    }
                } else if (xmlPullParser.getName().equals("LineStyle")) {
                    for (int lineEventType = xmlPullParser.getEventType(); lineEventType != XmlPullParser.END_TAG || !xmlPullParser.getName().equals("LineStyle"); lineEventType = xmlPullParser.next()) {
                        if (lineEventType == XmlPullParser.START_TAG) {
                            if (xmlPullParser.getName().equals("color")) {
                                // LineStyle color and width are written to both outlineStyle and
                                // polyStyle, so a polygon's stroke follows the line style. A
                                // PolyStyle color sets only fillColor.
                                String lineColor = xmlPullParser.nextText();
                                StringBuilder outlineColor = Strings.builder("#");
                                outlineColor.append(StyleData.convertColor(lineColor));
                                styleData.outlineStyle.color = Color.parseColor(outlineColor.toString());
                                StringBuilder polygonColor = Strings.builder("#");
                                polygonColor.append(StyleData.convertColor(lineColor));
                                styleData.polyStyle.color = Color.parseColor(polygonColor.toString());
                                styleData.setFields.add("outlineColor");
                            } else if (xmlPullParser.getName().equals("width")) {
                                float width = Float.parseFloat(xmlPullParser.nextText());
                                styleData.outlineStyle.width = width;
                                styleData.polyStyle.width = width;
                                styleData.setFields.add("width");
                            } else if (xmlPullParser.getName().equals("colorMode")) {
                                styleData.lineRandomColor = xmlPullParser.nextText().equals("random");
                                styleData.setFields.add("lineColorMode");
                            }
                        }
                    }
                } else if (xmlPullParser.getName().equals("PolyStyle")) {
                    for (int polyEventType = xmlPullParser.getEventType(); polyEventType != XmlPullParser.END_TAG || !xmlPullParser.getName().equals("PolyStyle"); polyEventType = xmlPullParser.next()) {
                        if (polyEventType == XmlPullParser.START_TAG) {
                            if (xmlPullParser.getName().equals("color")) {
                                String convertedColor = StyleData.convertColor(xmlPullParser.nextText());
                                StringBuilder fillColor = Strings.builder("#");
                                fillColor.append(convertedColor);
                                styleData.polyStyle.fillColor = Color.parseColor(fillColor.toString());
                                styleData.setFields.add("fillColor");
                            } else if (xmlPullParser.getName().equals("outline")) {
                                String outlineText = xmlPullParser.nextText();
                                // Only the exact strings "1" and "true" count as on. "0", "false",
                                // "TRUE" and empty text all give false.
                                styleData.outlined = "1".equals(outlineText) || "true".equals(outlineText);
                                styleData.setFields.add("outline");
                            } else if (xmlPullParser.getName().equals("fill")) {
                                String fillText = xmlPullParser.nextText();
                                styleData.filled = "1".equals(fillText) || "true".equals(fillText);
                            } else if (xmlPullParser.getName().equals("colorMode")) {
                                styleData.polyRandomColor = xmlPullParser.nextText().equals("random");
                                styleData.setFields.add("polyColorMode");
                            }
                        }
                    }
                } else if (xmlPullParser.getName().equals("BalloonStyle")) {
                    for (int balloonEventType = xmlPullParser.getEventType(); balloonEventType != XmlPullParser.END_TAG || !xmlPullParser.getName().equals("BalloonStyle"); balloonEventType = xmlPullParser.next()) {
                        if (balloonEventType == XmlPullParser.START_TAG && xmlPullParser.getName().equals("text")) {
                            String balloonText = xmlPullParser.nextText();
                            // Each BalloonStyle text replaces any earlier one under the key
                            // "text".
                            styleData.balloonTexts.put("text", balloonText);
                        }
                    }
                }
            }
        }
        return styleData;
    }

    /**
     * Expects the parser on a StyleMap start tag and consumes events to its end tag. Returns a map
     * with at most one entry, from '#' plus the StyleMap id to the styleUrl text of its normal
     * pair; other pairs are ignored.
     */
    public static HashMap parseStyleMap(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        HashMap hashMap = new HashMap();
        StringBuilder idBuilder = Strings.builder("#");
        idBuilder.append(xmlPullParser.getAttributeValue(null, "id"));
        String styleId = idBuilder.toString();
        boolean isNormal = false;
        for (int eventType = xmlPullParser.getEventType(); eventType != XmlPullParser.END_TAG || !xmlPullParser.getName().equals("StyleMap"); eventType = xmlPullParser.next()) {
            if (eventType == XmlPullParser.START_TAG) {
                // nextText consumes the key's text and end tag. isNormal then stays set until the
                // next styleUrl, so a normal key must come before its styleUrl, and a styleUrl
                // after a different key is skipped.
                if (xmlPullParser.getName().equals("key") && xmlPullParser.nextText().equals("normal")) {
                    isNormal = true;
                } else if (xmlPullParser.getName().equals("styleUrl") && isNormal) {
                    // A later normal pair overwrites an earlier one, because the map key is always
                    // the same styleId.
                    hashMap.put(styleId, xmlPullParser.nextText());
                    isNormal = false;
                }
            }
        }
        return hashMap;
    }

    /**
     * Narrows the world bounds one bit at a time and returns the centre of the final cell. An
     * empty string returns (0, 0), the centre of the whole range.
     */
    public static final LatLng decodeGeohash(String geohash) {
        double[] bounds = {-90.0d, 90.0d, -180.0d, 180.0d};
        boolean isEven = true;
        for (int index = 0; index < geohash.length(); index++) {
            char character = geohash.charAt(index);
            // value starts at 16, which is what 'h' keeps because its case only breaks. Letters a,
            // i, l and o, uppercase letters and any other character reach the innermost default
            // and throw IllegalArgumentException.
            int value = 16;
            if (character != 'j') {
                if (character != 'k') {
                    if (character != 'm') {
                        if (character != 'n') {
                            switch (character) {
                                case '0':
                                    value = 0;
                                    break;
                                case '1':
                                    value = 1;
                                    break;
                                case '2':
                                    value = 2;
                                    break;
                                case '3':
                                    value = 3;
                                    break;
                                case '4':
                                    value = 4;
                                    break;
                                case '5':
                                    value = 5;
                                    break;
                                case '6':
                                    value = 6;
                                    break;
                                case '7':
                                    value = 7;
                                    break;
                                case '8':
                                    value = 8;
                                    break;
                                case '9':
                                    value = 9;
                                    break;
                                default:
                                    switch (character) {
                                        case 'b':
                                            value = 10;
                                            break;
                                        case 'c':
                                            value = 11;
                                            break;
                                        case 'd':
                                            value = 12;
                                            break;
                                        case 'e':
                                            value = 13;
                                            break;
                                        case 'f':
                                            value = 14;
                                            break;
                                        case 'g':
                                            value = 15;
                                            break;
                                        case 'h':
                                            break;
                                        default:
                                            switch (character) {
                                                case 'p':
                                                    value = 21;
                                                    break;
                                                case 'q':
                                                    value = 22;
                                                    break;
                                                case 'r':
                                                    value = 23;
                                                    break;
                                                case 's':
                                                    value = 24;
                                                    break;
                                                case 't':
                                                    value = 25;
                                                    break;
                                                case 'u':
                                                    value = 26;
                                                    break;
                                                case 'v':
                                                    value = 27;
                                                    break;
                                                case 'w':
                                                    value = 28;
                                                    break;
                                                case 'x':
                                                    value = 29;
                                                    break;
                                                case 'y':
                                                    value = 30;
                                                    break;
                                                case 'z':
                                                    value = 31;
                                                    break;
                                                default:
                                                    StringBuilder message = Strings.builder("the character '");
                                                    message.append(geohash.charAt(index));
                                                    message.append("' is not a valid geohash character");
                                                    throw new IllegalArgumentException(message.toString());
                                            }
                                    }
                            }
                        } else {
                            value = 20;
                        }
                    } else {
                        value = 19;
                    }
                } else {
                    value = 18;
                }
            } else {
                value = 17;
            }
            int[] bits = GEOHASH_BITS;
            // Even bits narrow the longitude range, odd bits the latitude range.
            for (int bitIndex = 0; bitIndex < 5; bitIndex++) {
                int bit = bits[bitIndex] & value;
                // isEven is not reset per character, so the alternation carries across character
                // boundaries exactly as encodeGeohash writes it.
                if (isEven) {
                    if (bit != 0) {
                        bounds[2] = (bounds[2] + bounds[3]) / 2.0d;
                    } else {
                        bounds[3] = (bounds[2] + bounds[3]) / 2.0d;
                    }
                } else if (bit != 0) {
                    bounds[0] = (bounds[0] + bounds[1]) / 2.0d;
                } else {
                    bounds[1] = (bounds[0] + bounds[1]) / 2.0d;
                }
                isEven = !isEven;
            }
        }
        // Worked example: "s" is 24, bits 11000. Longitude goes to [0, 180], latitude to [0, 90],
        // longitude to [0, 90], latitude to [0, 45] and longitude to [0, 45], giving the centre
        // (22.5, 22.5).
        double latitude = (bounds[0] + bounds[1]) / 2.0d;
        double longitude = (bounds[2] + bounds[3]) / 2.0d;
        return new LatLng(latitude, longitude);
    }

    /**
     * Always produces 12 characters. It bisects the longitude and latitude ranges alternately,
     * longitude first, setting a bit whenever the value lies above the midpoint.
     */
    public static final String encodeGeohash(LatLng latLng) {
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        StringBuilder builder = new StringBuilder();
        boolean isEven = true;
        double minLatitude = -90.0d;
        double maxLatitude = 90.0d;
        double minLongitude = -180.0d;
        double maxLongitude = 180.0d;
        nextCharacter:
        while (true) {
            int bit = 0;
            int character = 0;
            // Finishing a 5-bit character jumps to the label, which restarts the outer loop with
            // bit and character cleared. The inner condition ends the whole encoding once 12
            // characters exist.
            while (builder.length() < 12) {
                if (isEven) {
                    double mid = (minLongitude + maxLongitude) / 2.0d;
                    // The strict comparison puts a value equal to the midpoint in the lower half.
                    // For (0, 0) the first character gets bits 0, 0, 1, 1, 1, which is '7', and
                    // all later bits are 1, giving "7zzzzzzzzzzz".
                    if (longitude > mid) {
                        character = GEOHASH_BITS[bit] | character;
                        minLongitude = mid;
                    } else {
                        maxLongitude = mid;
                    }
                } else {
                    double mid = (minLatitude + maxLatitude) / 2.0d;
                    if (latitude > mid) {
                        character = GEOHASH_BITS[bit] | character;
                        minLatitude = mid;
                    } else {
                        maxLatitude = mid;
                    }
                }
                isEven = !isEven;
                if (bit >= 4) {
                    builder.append(GEOHASH_BASE32[character]);
                    continue nextCharacter;
                }
                bit++;
            }
            return builder.toString();
        }
    }

    /**
     * Subtracts the count just emitted from a requested amount inside a compare-and-set loop. If
     * another thread changes the value between the read and the write, the loop rereads and
     * retries.
     */
    public static void produced(AtomicLong atomicLong, long count) {
        long current;
        long update;
        do {
            current = atomicLong.get();
            // Long.MAX_VALUE is left untouched, so a counter at that value is never decremented.
            if (current == Long.MAX_VALUE) {
                return;
            }
            update = current - count;
            // Producing more than was requested is reported to RxJavaPlugins.onError, and the
            // counter is clamped at 0 instead of going negative. Requested 3 with 5 produced
            // reports −2 and stores 0.
            if (update < 0) {
                RxJavaPlugins.onError(new IllegalStateException(Strings.concatLong("More produced than requested: ", update)));
                update = 0;
            }
        } while (!atomicLong.compareAndSet(current, update));
    }

    /**
     * Uses 3° strips with scale factor 1.0 (the trailing * 1.0d) and false easting 500000. The
     * output is the strip's central meridian, easting and northing, separated by spaces, with a
     * trailing space.
     */
    public static final String toGaussKruger3String(LatLng latLng) {
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        double latRad = latitude * 0.017453292519943295d;
        double tan = Math.tan(latRad);
        // Central meridians are multiples of 3, and each strip spans ±1.5°. Longitude 13.4 gives
        // floor(14.9 / 3) × 3 = 12, so deltaLon is 1.4.
        double centralMeridian = Math.floor((1.5d + longitude) / 3.0d) * 3.0d;
        // deltaLon stays in degrees. eastingTerm1 divides by 57.29577951308232, the degrees in a
        // radian, so the first easting term works out per radian of offset.
        double deltaLon = longitude - centralMeridian;
        double etaSq = GeoMath.cosProduct(latRad, Math.cos(latRad), 0.006739498086922347d);
        double radius = GeoMath.sqrtScale(etaSq, 6.399593630032283E06d);
        double cos = Math.cos(latRad);
        double radiusCos = radius * cos;
        double eastingTerm1 = radiusCos / 57.29577951308232d;
        double radiusCos2 = radiusCos * cos;
        double northingTerm2 = tan * radiusCos2 / 6565.612700023488d;
        double radiusCos3 = radiusCos2 * cos;
        double tanSq = tan * tan;
        double eastingTerm3 = radiusCos3 / 1.1285456928865167E06d * (1.0d - tanSq + etaSq);
        double northingTerm4 = radius * tan * cos * cos * cos * cos / 2.5864362076025832E08d * (5.0d - tanSq + (9.0d * etaSq + 4.0d * etaSq * etaSq));
        double radiusCos5 = radiusCos3 * cos * cos;
        double tanFourth = tanSq * tan * tan;
        double eastingTerm5 = (5.0d - 18.0d * tan * tan + 14.0d * etaSq + tanFourth - etaSq * 58.0d * tan * tan) * (radiusCos5 / 7.40959393377252E10d);
        double radiusCos6 = radiusCos5 * cos;
        double northingTerm6 = (61.0d - 58.0d * tan * tan + 270.0d * etaSq + tanFourth - 330.0d * tan * tan * etaSq)
                * (tan * radiusCos6 / 2.547230761865416E13d);
        double radiusCos7 = radiusCos6 * cos;
        double tanSixth = tanFourth * tan * tan;
        double eastingTerm7 = radiusCos7 / (1.654534400405919E07d * cos * 57.29577951308232d * 57.29577951308232d * 57.29577951308232d
                * 57.29577951308232d) * (179.0d * tan * tan * tan * tan + GeoMath.subtractProduct(tan, 479.0d, tan, 61.0d) - tanSixth);
        double northingTerm8 = cos * radiusCos7 * tan / 4.682756579198342E18d
                * (1385.0d - 3111.0d * tan * tan + 543.0d * tan * tan * tan * tan - tanSixth);
        double meridianArc = GeoMath.sinModulate(latRad, -7.228733055449504E-15d,
                GeoMath.sinWave(latRad, 8.0d, 4.891834219241438E-12d,
                GeoMath.sinWave(latRad, 6.0d, -3.452625482178586E-9d,
                GeoMath.sinWave(latRad, 4.0d, 2.6435421111358393E-6d, GeoMath.sinWave(latRad, 2.0d, -0.0025188284169838306d, latRad)))),
                6.367449143702611E06d);
        // At exactly 0 latitude neither branch applies and the northing is 0. The series would
        // give the same, because tan φ and the meridian arc both vanish there.
        double northernNorthing = latRad > 0.0d
                ? (northingTerm8 * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon
                + GeoMath.addSixthPowerTerm(northingTerm6, deltaLon, deltaLon, deltaLon, deltaLon, deltaLon, deltaLon, northingTerm4 * deltaLon * deltaLon * deltaLon * deltaLon + GeoMath.multiplyAdd(northingTerm2, deltaLon, deltaLon, meridianArc))) * 1.0d : 0.0d;
        // Southern latitudes keep a negative northing (no false northing), which parseItrfTm reads back.
        double northing = latRad < 0.0d
                ? (northingTerm8 * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon
                + GeoMath.addSixthPowerTerm(northingTerm6, deltaLon, deltaLon, deltaLon, deltaLon, deltaLon, deltaLon, northingTerm4 * deltaLon * deltaLon * deltaLon * deltaLon + GeoMath.multiplyAdd(northingTerm2, deltaLon, deltaLon, meridianArc))) * 1.0d
                : northernNorthing;
        // The easting is a series in odd powers of deltaLon up to the seventh around the 500000
        // false easting. Points west of the central meridian therefore fall below 500000.
        double easting = (eastingTerm7 * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon
                + GeoMath.addFifthPowerTerm(eastingTerm5, deltaLon, deltaLon, deltaLon, deltaLon, deltaLon, eastingTerm3 * deltaLon * deltaLon * deltaLon + eastingTerm1 * deltaLon)) * 1.0d + 500000.0d;
        return Math.round(centralMeridian) + " " + Math.round(easting) + " " + Math.round(northing) + " ";
    }

    /**
     * Same series as toGaussKruger3String, but with 6° strips and every coordinate multiplied by
     * 0.9996 before the false easting is added.
     */
    public static final String toGaussKruger6String(LatLng latLng) {
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        double latRad = latitude * 0.017453292519943295d;
        double tan = Math.tan(latRad);
        // Central meridians sit at 3 + 6k. Longitude 13.4 gives floor(2.23) × 6 + 3 = 15 and
        // deltaLon −1.6; longitude −0.5 gives floor(−0.08) × 6 + 3 = −3. Only the meridian is
        // printed, not a zone number.
        double centralMeridian = Math.floor(longitude / 6.0d) * 6.0d + 3.0d;
        double deltaLon = longitude - centralMeridian;
        double etaSq = GeoMath.cosProduct(latRad, Math.cos(latRad), 0.006739498086922347d);
        double radius = GeoMath.sqrtScale(etaSq, 6.399593630032283E06d);
        double cos = Math.cos(latRad);
        double radiusCos = radius * cos;
        double eastingTerm1 = radiusCos / 57.29577951308232d;
        double radiusCos2 = radiusCos * cos;
        double northingTerm2 = tan * radiusCos2 / 6565.612700023488d;
        double radiusCos3 = radiusCos2 * cos;
        double tanSq = tan * tan;
        double eastingTerm3 = radiusCos3 / 1.1285456928865167E06d * (1.0d - tanSq + etaSq);
        double northingTerm4 = radius * tan * cos * cos * cos * cos / 2.5864362076025832E08d * (5.0d - tanSq + (9.0d * etaSq + 4.0d * etaSq * etaSq));
        double radiusCos5 = radiusCos3 * cos * cos;
        double tanFourth = tanSq * tan * tan;
        double eastingTerm5 = (5.0d - 18.0d * tan * tan + 14.0d * etaSq + tanFourth - etaSq * 58.0d * tan * tan) * (radiusCos5 / 7.40959393377252E10d);
        double radiusCos6 = radiusCos5 * cos;
        double northingTerm6 = (61.0d - 58.0d * tan * tan + 270.0d * etaSq + tanFourth - 330.0d * tan * tan * etaSq)
                * (tan * radiusCos6 / 2.547230761865416E13d);
        double radiusCos7 = radiusCos6 * cos;
        double tanSixth = tanFourth * tan * tan;
        double eastingTerm7 = radiusCos7 / (1.654534400405919E07d * cos * 57.29577951308232d * 57.29577951308232d * 57.29577951308232d
                * 57.29577951308232d) * (179.0d * tan * tan * tan * tan + GeoMath.subtractProduct(tan, 479.0d, tan, 61.0d) - tanSixth);
        double northingTerm8 = cos * radiusCos7 * tan / 4.682756579198342E18d
                * (1385.0d - 3111.0d * tan * tan + 543.0d * tan * tan * tan * tan - tanSixth);
        double meridianArc = GeoMath.sinModulate(latRad, -7.228733055449504E-15d,
                GeoMath.sinWave(latRad, 8.0d, 4.891834219241438E-12d,
                GeoMath.sinWave(latRad, 6.0d, -3.452625482178586E-9d,
                GeoMath.sinWave(latRad, 4.0d, 2.6435421111358393E-6d, GeoMath.sinWave(latRad, 2.0d, -0.0025188284169838306d, latRad)))),
                6.367449143702611E06d);
        double northernNorthing = latRad > 0.0d
                ? (northingTerm8 * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon
                + GeoMath.addSixthPowerTerm(northingTerm6, deltaLon, deltaLon, deltaLon, deltaLon, deltaLon, deltaLon, northingTerm4 * deltaLon * deltaLon * deltaLon * deltaLon + GeoMath.multiplyAdd(northingTerm2, deltaLon, deltaLon, meridianArc))) * 0.9996d : 0.0d;
        // Southern points keep a negative northing here as well, with no false northing added.
        double northing = latRad < 0.0d
                ? (northingTerm8 * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon
                + GeoMath.addSixthPowerTerm(northingTerm6, deltaLon, deltaLon, deltaLon, deltaLon, deltaLon, deltaLon, northingTerm4 * deltaLon * deltaLon * deltaLon * deltaLon + GeoMath.multiplyAdd(northingTerm2, deltaLon, deltaLon, meridianArc))) * 0.9996d
                : northernNorthing;
        double easting = (eastingTerm7 * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon * deltaLon
                + GeoMath.addFifthPowerTerm(eastingTerm5, deltaLon, deltaLon, deltaLon, deltaLon, deltaLon, eastingTerm3 * deltaLon * deltaLon * deltaLon + eastingTerm1 * deltaLon)) * 0.9996d + 500000.0d;
        return Math.round(centralMeridian) + " " + Math.round(easting) + " " + Math.round(northing) + " ";
    }

    /**
     * ED50 transverse Mercator "DOM cm X e Y n", which CoordinateConverter.parseTm (3° strips, scale
     * 1.0) and parseUtm (6° strips, scale 0.9996) read back: the point leaves WGS84 through the
     * reverse of their Helmert step (rotations 0.0183", 0.0003", 0.4738", scale 1.0347 ppm and the
     * datum's translation), onto the International 1924 ellipsoid. The strips are those of
     * toGaussKruger3String and toGaussKruger6String.
     */
    public static final String toEd50String(LatLng latLng, boolean sixDegrees) {
        // chosen as the parsers choose it
        app.datum.Datum datum = "tr".equalsIgnoreCase(App.Companion.getCountryCode()) ? app.datum.Datum.TURKEY : app.datum.Datum.DEFAULT;
        Coordinate point = new Coordinate();
        // Converts WGS84 geodetic to Cartesian with semi-major axis 6378137 and eccentricity
        // squared 0.0066943799901413165, after turning both angles into radians.
        new Projection(6.378137E06, 0.0066943799901413165).toCartesian(new Coordinate(Math.toRadians(latLng.latitude), Math.toRadians(latLng.longitude)), point);
        // The same Coordinate is passed as both source and target, so each step overwrites point
        // in place. The shift must therefore run after toCartesian and before toGeodetic.
        AppUtils.applyShift(new DatumShift(null, null, datum.shiftX, datum.shiftY, datum.shiftZ, 0.0183, -0.0003, 0.4738, -1.0347), point, point);
        new Projection(datum.ellipsoid.a, datum.ellipsoid.eccentricitySquared).toGeodetic(point, point);
        // Strips are chosen from the WGS84 longitude, not the shifted one, so a point near a strip
        // edge is assigned by its WGS84 position even though it is projected on the datum's
        // ellipsoid.
        double centralMeridian = sixDegrees ? Math.floor(latLng.longitude / 6.0d) * 6.0d + 3.0d : Math.floor((1.5d + latLng.longitude) / 3.0d) * 3.0d;
        UtmProjection tm = transverseMercator(datum.ellipsoid, 0.0d, centralMeridian, sixDegrees ? 0.9996d : 1.0d, 500000.0d, 0.0d, point);
        // Math.round on the doubles yields longs, so the meridian and both grid values print
        // without a decimal point.
        return "DOM " + Math.round(centralMeridian) + " X " + Math.round(tm.getX()) + " Y " + Math.round(tm.getY());
    }

    /** British National Grid "LL eeeee nnnnn" on the grid's own datum, as OsGridRef reads it back. */
    public static final String toOsGridString(LatLng latLng) {
        UtmProjection tm = transverseMercator(new OsGridDatum().ellipsoid, 49.0d, -2.0d, 0.9996012717d, 400000.0d, -100000.0d,
                new Coordinate(Math.toRadians(latLng.latitude), Math.toRadians(latLng.longitude)));
        long e = Math.round(tm.getX());
        long n = Math.round(tm.getY());
        // The first letter is the 500 km square, S being the one at the false origin.
        return "" + gridLetter(e / 500000 + 2, n / 500000 + 1) + gridLetter(e / 100000 % 5, n / 100000 % 5)
                + String.format(Locale.ROOT, " %05d %05d", e % 100000, n % 100000);
    }

    /** Irish Grid "L eeeee nnnnn" on the grid's own datum, as IrishGridRef reads it back. */
    public static final String toIrishGridString(LatLng latLng) {
        UtmProjection tm = transverseMercator(new IrishGridDatum().ellipsoid, 53.5d, -8.0d, 1.000035d, 200000.0d, 250000.0d,
                new Coordinate(Math.toRadians(latLng.latitude), Math.toRadians(latLng.longitude)));
        long e = Math.round(tm.getX());
        long n = Math.round(tm.getY());
        return gridLetter(e / 100000, n / 100000) + String.format(Locale.ROOT, " %05d %05d", e % 100000, n % 100000);
    }

    // The letter of a square by its column and row, counted from the south-west, in the 5 × 5 grid
    // of A to Z without I.
    private static char gridLetter(long column, long row) {
        // Rows count upward from the south while letters run from the top row down, hence 4 − row.
        // Indexes of 8 and above move up one letter, so index 7 is 'H' and index 8 is 'J'.
        int index = (int) ((4 - row) * 5 + column);
        return (char) ('A' + index + (index > 7 ? 1 : 0));
    }

    // UtmProjection's series with the origin (degrees), scale and false origin of a grid; the
    // point is geodetic, in radians.
    private static UtmProjection transverseMercator(Ellipsoid ellipsoid, double originLatitude, double centralMeridian, double scale,
            double falseEasting, double falseNorthing, Coordinate point) {
        // A new UtmProjection is built per call, so no grid parameters carry over between formats.
        // setParameters takes the flattening 1 − b/a and the origin in radians. The scale goes
        // into scaleFactor and the false easting into polarScale, and forward is called only after
        // all of them are set.
        UtmProjection tm = new UtmProjection(2);
        tm.setParameters(ellipsoid.a, 1.0d - ellipsoid.b / ellipsoid.a, Math.toRadians(originLatitude), Math.toRadians(centralMeridian), falseNorthing);
        tm.scaleFactor = scale;
        tm.polarScale = falseEasting;
        // Callers read the projected values back from the returned object through getX and getY.
        tm.forward(point.x, point.y);
        return tm;
    }

    public static final String toGeohashString(LatLng latLng) {
        // Always the full 12-character encoding, since encodeGeohash takes no precision argument.
        return encodeGeohash(latLng);
    }

    // Reads the long as an unsigned value.
    public static final double unsignedToDouble(long value) {
        // Shifting right by 11 leaves at most 53 bits, which a double holds exactly. Multiplying
        // by 2048 and adding the low 11 bits rebuilds the unsigned value with one final rounding,
        // so −1L becomes (2^53 − 1) × 2048 + 2047, about 1.8446744073709552E19.
        return (double) (value >>> 11) * 2048 + (value & 0x7ffL);
    }

    public static final void showCircleInfo(TextView textView, Circle circle) {
        if (circle != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_mini, 0, 0, 0);
            double radius = circle.getRadius();
            // Writes area πr², circumference 2πr and diameter 2r from the radius in metres. Radius
            // 100 gives about 31416 m², 628.3 m and 200 m before unit formatting.
            textView.setText(UnitFormat.formatAreaWithUnit(Math.pow(radius, 2.0d) * Math.PI) + " ⨀ " + UnitFormat.formatLengthWithUnit(radius * 6.283185307179586d) + " ⊖ " + UnitFormat.formatLengthWithUnit(radius * 2.0d));
        }
    }

    public static final void showPolygonInfo(TextView textView, Polygon polygonItem) {
        if (polygonItem != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_polygon_mini, 0, 0, 0);
            // The polygon text puts the area first and the path length second, the reverse of the
            // polyline text, with a different separator symbol.
            textView.setText(UnitFormat.formatAreaWithUnit(SphericalUtil.computeArea(polygonItem.getPoints())) + " □ " + UnitFormat.formatLengthWithUnit(SphericalUtil.computeLength(polygonItem.getPoints())));
        }
    }

    /**
     * Any shapeType other than "polyline", null included, is shown as a polygon. Unlike
     * showPolylineInfo, the bearing is always appended here.
     */
    public static final void showShapeInfo(TextView textView, ArrayList<LatLng> points, String shapeType) {
        textView.setVisibility(View.VISIBLE);
        textView.setCompoundDrawablesWithIntrinsicBounds("polyline".equals(shapeType) ? R.drawable.ic_polyline_mini : R.drawable.ic_polygon_mini, 0, 0, 0);
        if ("polyline".equals(shapeType)) {
            // With fewer than two points the heading is 0; otherwise it runs from the
            // second-to-last point to the last.
            double bearing = points.size() > 1 ? SphericalUtil.computeHeading(points.get(CollectionsKt.getLastIndex(points) - 1), points.get(CollectionsKt.getLastIndex(points))) : 0.0d;
            StringBuilder bearingBuilder = Strings.builder("∡");
            bearingBuilder.append(UnitFormat.toRoundedBearing(bearing));
            bearingBuilder.append("°");
            String bearingText = bearingBuilder.toString();
            textView.setText(UnitFormat.formatLengthWithUnit(SphericalUtil.computeLength(points)) + " ▨ " + UnitFormat.formatAreaWithUnit(SphericalUtil.computeArea(points)) + " " + bearingText);
            return;
        }
        textView.setText(UnitFormat.formatAreaWithUnit(SphericalUtil.computeArea(points)) + " □ " + UnitFormat.formatLengthWithUnit(SphericalUtil.computeLength(points)));
    }

    /**
     * Adds to the counter in a compare-and-set loop and returns the value before the addition. A
     * counter already at Long.MAX_VALUE is left alone and Long.MAX_VALUE is returned; otherwise
     * the sum is capped through saturatedAdd.
     */
    public static long getAndAddSaturated(AtomicLong atomicLong, long amount) {
        long current;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!atomicLong.compareAndSet(current, saturatedAdd(current, amount)));
        return current;
    }

    /**
     * For non-negative operands an overflowing sum wraps to a negative number, which is replaced
     * by Long.MAX_VALUE. Long.MAX_VALUE − 1 plus 5 wraps negative, so the result is
     * Long.MAX_VALUE.
     */
    public static long saturatedAdd(long first, long second) {
        long sum = first + second;
        return sum < 0 ? Long.MAX_VALUE : sum;
    }

    /**
     * Wraps the throwable in Kotlin's Result.Failure, the boxed form that throwOnFailure checks
     * for.
     */
    public static final Result.Failure failure(Throwable exception) {
        return new Result.Failure(exception);
    }

    public static final Point getDisplaySize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    public static final float dpToPxFloat(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return dp * displayMetrics.density;
    }

    public static final int dpToPxInt(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The cast truncates toward zero: 10 dp at density 2.625 is 26.25 and becomes 26, where
        // dpToPxFloat keeps 26.25.
        return (int) (dp * displayMetrics.density);
    }

    /**
     * Any object other than a Result.Failure, null included, returns normally. A failure rethrows
     * its stored exception unchanged, checked ones included; the catch only routes it through
     * sneakyThrow, which never returns.
     */
    public static final void throwOnFailure(Object obj) {
        try {
            if (obj instanceof Result.Failure) {
                throw ((Result.Failure) obj).exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final String toDegreesString(LatLng latLng) {
        StringBuilder sb = new StringBuilder();
        // German symbols with the decimal separator forced to '.' give a dot whatever the device
        // locale. The pattern has no grouping, keeps at least two integer digits and always six
        // decimals, so (−33.8688, 151.2093) prints "33.868800°S 151.209300°E" and 5.5 prints
        // "05.500000".
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.GERMAN);
        decimalFormatSymbols.setDecimalSeparator('.');
        NumberFormat decimalFormat = new DecimalFormat("00.000000", decimalFormatSymbols);
        sb.append(decimalFormat.format(Math.abs(latLng.latitude)));
        sb.append((char) 176);
        // Zero and positive values get N or E; only strictly negative values get S or W.
        sb.append(latLng.latitude < 0.0d ? "S" : "N");
        sb.append(" ");
        sb.append(decimalFormat.format(Math.abs(latLng.longitude)));
        sb.append((char) 176);
        sb.append(latLng.longitude < 0.0d ? "W" : "E");
        return sb.toString();
    }

    public static final String toDegreesMinutesString(LatLng latLng) {
        StringBuilder sb = new StringBuilder();
        // The formatter receives the absolute value, and the hemisphere letter follows its output
        // directly with no space.
        sb.append(CoordinateConverter.formatDegreesMinutes(Math.abs(latLng.latitude)));
        sb.append(latLng.latitude < 0.0d ? "S" : "N");
        sb.append(" ");
        sb.append(CoordinateConverter.formatDegreesMinutes(Math.abs(latLng.longitude)));
        sb.append(latLng.longitude < 0.0d ? "W" : "E");
        return sb.toString();
    }

    public static final String toDegreesMinutesSecondsString(LatLng latLng) {
        StringBuilder sb = new StringBuilder();
        sb.append(CoordinateConverter.formatDegreesMinutesSeconds(Math.abs(latLng.latitude)));
        sb.append(latLng.latitude < 0.0d ? "S" : "N");
        sb.append(" ");
        sb.append(CoordinateConverter.formatDegreesMinutesSeconds(Math.abs(latLng.longitude)));
        sb.append(latLng.longitude < 0.0d ? "W" : "E");
        return sb.toString();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it checks nothing and the throwable leaves as it
        // is. At the call site T is inferred as an unchecked type, so callers need no throws
        // clause.
        throw (T) thrown;
    }
}
