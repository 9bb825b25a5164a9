/*
 * Holds static accessors that take no arguments and return fixed defaults. Every text method
 * returns the empty string, while emptyBytes returns null. They keep no state, so calls in any
 * order give the same results.
 */
package bs.placeholder;

public class EmptyDefaults {
    /**
     * Each text accessor returns the same interned empty literal, so results compare equal even by
     * reference.
     */
    public static String emptyText01() {
        return "";
    }

    public static String emptyText02() {
        return "";
    }

    public static String emptyText03() {
        return "";
    }

    public static String emptyText04() {
        return "";
    }

    public static String emptyText05() {
        return "";
    }

    public static String emptyText06() {
        return "";
    }

    public static String emptyText07() {
        return "";
    }

    /**
     * Returns null rather than an empty array, so callers must check for null before reading its
     * length.
     */
    public static byte[] emptyBytes() {
        return null;
    }

    /**
     * Text accessors continue here after emptyBytes, each returning the empty literal.
     */
    public static String emptyText08() {
        return "";
    }

    public static String emptyText09() {
        return "";
    }

    public static String emptyText10() {
        return "";
    }

    public static String emptyText11() {
        return "";
    }

    public static String emptyText12() {
        return "";
    }

    public static String emptyText13() {
        return "";
    }

    public static String emptyText14() {
        return "";
    }

    public static String emptyText15() {
        return "";
    }

    public static String emptyText16() {
        return "";
    }

    public static String emptyText17() {
        return "";
    }

    public static String emptyText18() {
        return "";
    }

    public static String emptyText19() {
        return "";
    }

    public static String emptyText20() {
        return "";
    }

    public static String emptyText21() {
        return "";
    }

    public static String emptyText22() {
        return "";
    }

    public static String emptyText23() {
        return "";
    }

    public static String emptyText24() {
        return "";
    }

    public static String emptyText25() {
        return "";
    }

    public static String emptyText26() {
        return "";
    }

    public static String emptyText27() {
        return "";
    }

    public static String emptyText28() {
        return "";
    }

    public static String emptyText29() {
        return "";
    }

    public static String emptyText30() {
        return "";
    }

    public static String emptyText31() {
        return "";
    }

    public static String emptyText32() {
        return "";
    }

    public static String emptyText33() {
        return "";
    }

    public static String emptyText34() {
        return "";
    }

    public static String emptyText35() {
        return "";
    }

    public static String emptyText36() {
        return "";
    }

    public static String emptyText37() {
        return "";
    }

    public static String emptyText38() {
        return "";
    }

    public static String emptyText39() {
        return "";
    }

    public static String emptyText40() {
        return "";
    }

    public static String emptyText41() {
        return "";
    }

    public static String emptyText42() {
        return "";
    }

    public static String emptyText43() {
        return "";
    }

    /**
     * Like the rest, returns the empty literal, so callers get a non-null string with length zero.
     */
    public static String emptyText44() {
        return "";
    }
}
