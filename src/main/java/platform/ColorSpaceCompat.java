/*
 * Static helpers for android.graphics.ColorSpace read the range of a space's first component and
 * build Rgb transfer parameters and Rgb spaces; one more sets the justification mode on a
 * StaticLayout.Builder.
 */
package platform;

import android.graphics.ColorSpace;
import android.text.StaticLayout;

import java.util.function.DoubleUnaryOperator;

public abstract class ColorSpaceCompat {

    /**
     * Only component 0 is read, and other components of the space can have a different range.
     */
    public static float getMinValue(ColorSpace colorSpace) {
        return colorSpace.getMinValue(0);
    }

    public static ColorSpace.Rgb.TransferParameters createTransferParameters(double a, double b, double c, double d, double e, double f, double g) {
        return new ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, g);
    }

    public static ColorSpace.Rgb createRgb(String name, float[] primaries, float[] whitePoint, ColorSpace.Rgb.TransferParameters transferParameters) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, transferParameters);
    }

    /**
     * The oetf and eotf are given directly as operators, with min and max as the value range for
     * every component.
     */
    public static ColorSpace.Rgb createRgb(String name, float[] primaries, float[] whitePoint, DoubleUnaryOperator oetf,
            DoubleUnaryOperator eotf, float min, float max) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, min, max);
    }

    public static void doNothing() {}

    public static void setJustificationMode(StaticLayout.Builder builder, int mode) {
        builder.setJustificationMode(mode);
    }

    public static float getMaxValue(ColorSpace colorSpace) {
        return colorSpace.getMaxValue(0);
    }

    public static void noOp() {}
}
