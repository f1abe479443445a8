package function;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class RgbFunction implements DoubleFunction {
    public final int kind;
    public final double value;

    public RgbFunction(double gamma, int kind) {
        this.kind = kind;
        this.value = gamma;
    }

    @Override
    public final double invoke(double d) {
        double gamma = this.value;
        // The stored value is the gamma; negative input counts as 0. Kind 0 raises the input to
        // 1 / gamma and the others to gamma.
        switch (kind) {
            case 0:
                return Math.pow(d < 0.0 ? 0.0 : d, 1.0 / gamma);
            default:
                return Math.pow(d < 0.0 ? 0.0 : d, gamma);
        }
    }
}
