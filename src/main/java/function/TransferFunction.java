package function;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class TransferFunction implements DoubleFunction {
    public final int kind;
    public final TransferParameters parameters;

    /**
     * Parameters come first and kind second, the reverse of the field order.
     */
    public TransferFunction(TransferParameters transferParameters, int kind) {
        this.kind = kind;
        this.parameters = transferParameters;
    }

    @Override
    public final double invoke(double d) {
        int kind = this.kind;
        TransferParameters transferParameters = this.parameters;
        // Kinds 0, 1 and 2 each use their own Rgb function over the shared parameters. Any other
        // kind uses Rgb.h.
        switch (kind) {
            case 0:
                return Rgb.i(transferParameters, d);
            case 1:
                return Rgb.a(transferParameters, d);
            case 2:
                return Rgb.d(transferParameters, d);
            default:
                return Rgb.h(transferParameters, d);
        }
    }
}
