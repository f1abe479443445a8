package function;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

public final class RgbFunction implements DoubleFunction {
    public final int kind;
    public final double value;

    public RgbFunction(double d, int kind) {
        this.kind = kind;
        this.value = d;
    }

    @Override
    public final double invoke(double d) {
        int kind = this.kind;
        double d2 = this.value;
        // Passes the stored value first and the input second. Kind 0 uses Rgb.b and the others use
        // Rgb.g.
        switch (kind) {
            case 0:
                return Rgb.b(d2, d);
            default:
                return Rgb.g(d2, d);
        }
    }
}
