package com.renvolio.vt.signup.util;

/**
 * Sizes kept at a fixed aspect ratio against a width.
 */
public class SizeUtil {

    /**
     * Height comes first: getRatio(9, 16) is 0.5625.
     */
    public static double getRatio(double height, double width) {
        return height / width;
    }

    /**
     * A width of 1080 at ratio 0.5625 gives a height of 607.5, with no rounding.
     */
    public static double scaleToWidth(int width, double ratio) {
        return width * ratio;
    }
}
