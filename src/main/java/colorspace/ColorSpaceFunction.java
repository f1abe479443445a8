package colorspace;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.core.view.OnReceiveContentViewBehavior;

public final class ColorSpaceFunction implements DoubleFunction, OnReceiveContentViewBehavior {
    public final int kind;

    public ColorSpaceFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final double invoke(double d) {
        // Kinds 5 and 6 use ColorSpaces functions. Every other kind, including 0, falls back to
        // Rgb.f.
        switch (this.kind) {
            case 5:
                return ColorSpaces.a(d);
            case 6:
                return ColorSpaces.b(d);
            default:
                return Rgb.f(d);
        }
    }
}
