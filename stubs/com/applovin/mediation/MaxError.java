// Stand-in for AppLovin MAX's MaxError.
package com.applovin.mediation;

public class MaxError {
    /** The stand-in serves no ads: every request ends with "no fill". */
    public static final MaxError NO_FILL = new MaxError(204, "No ad to show");

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
