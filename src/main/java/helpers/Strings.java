package helpers;

/**
 * String-building helpers that R8 outlined from their callers.
 */
public final class Strings {
    /**
     * This is plain + concatenation, so a null argument becomes the text "null" instead of
     * throwing.
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String concatLong(String first, long second) {
        return first + second;
    }
}
