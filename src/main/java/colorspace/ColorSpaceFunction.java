package colorspace;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

public final class ColorSpaceFunction implements DoubleFunction, OnReceiveContentViewBehavior {
    public final int kind;

    public ColorSpaceFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final double invoke(double d) {
        // Kinds 5 and 6 use ColorSpaces functions. Every other kind, including 0, falls back to
        // the identity. Kinds 5 and 6 are extended sRGB's oetf and eotf before clamping.
        switch (this.kind) {
            case 5:
                return ColorSpaces.INSTANCE.getExtendedSrgb().getOetfOrig$ui_graphics_release().invoke(d);
            case 6:
                return ColorSpaces.INSTANCE.getExtendedSrgb().getEotfOrig$ui_graphics_release().invoke(d);
            default:
                return d;
        }
    }

    // Handles no content itself: the payload goes on to the platform's default handling.
    @Override
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {
        return payload;
    }
}
