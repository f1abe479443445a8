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
        // Kinds 0, 1 and 2 each use their own Rgb function over the shared parameters. Any other
        // kind uses the eotf with e and f; kind 0 is the oetf without them, 1 the oetf with them and
        // 2 the eotf without them.
        switch (kind) {
            case 0:
                return ColorSpaceKt.rcpResponse(d, parameters.getA(), parameters.getB(),
                        parameters.getC(), parameters.getD(), parameters.getGamma());
            case 1:
                return ColorSpaceKt.rcpResponse(d, parameters.getA(), parameters.getB(),
                        parameters.getC(), parameters.getD(), parameters.getE(),
                        parameters.getF(), parameters.getGamma());
            case 2:
                return ColorSpaceKt.response(d, parameters.getA(), parameters.getB(),
                        parameters.getC(), parameters.getD(), parameters.getGamma());
            default:
                return ColorSpaceKt.response(d, parameters.getA(), parameters.getB(),
                        parameters.getC(), parameters.getD(), parameters.getE(),
                        parameters.getF(), parameters.getGamma());
        }
    }
}
