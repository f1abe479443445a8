package function;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.ColorSpaceKt;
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
        // kind uses the eotf with e and f; kind 0 is the oetf without them, 1 the oetf with them and
        // 2 the eotf without them.
        switch (kind) {
            case 0:
                return ColorSpaceKt.rcpResponse(d, transferParameters.getA(), transferParameters.getB(),
                        transferParameters.getC(), transferParameters.getD(), transferParameters.getGamma());
            case 1:
                return ColorSpaceKt.rcpResponse(d, transferParameters.getA(), transferParameters.getB(),
                        transferParameters.getC(), transferParameters.getD(), transferParameters.getE(),
                        transferParameters.getF(), transferParameters.getGamma());
            case 2:
                return ColorSpaceKt.response(d, transferParameters.getA(), transferParameters.getB(),
                        transferParameters.getC(), transferParameters.getD(), transferParameters.getGamma());
            default:
                return ColorSpaceKt.response(d, transferParameters.getA(), transferParameters.getB(),
                        transferParameters.getC(), transferParameters.getD(), transferParameters.getE(),
                        transferParameters.getF(), transferParameters.getGamma());
        }
    }
}
