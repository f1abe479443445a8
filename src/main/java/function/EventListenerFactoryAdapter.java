package function;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

public final class EventListenerFactoryAdapter implements DoubleFunction, EventListener.Factory {
    public final int kind;
    public final Object target;

    public EventListenerFactoryAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind and needs an EventListener target.
     */
    public final EventListener create(Call call) {
        return Util.asFactory((EventListener) this.target).create(call);
    }

    @Override
    public final double invoke(double d) {
        // Needs an Rgb target. Kind 0 uses its clamped oetf and any other kind its eotf, so one instance
        // serves only one role.
        switch (kind) {
            case 0:
                return ((Rgb) target).getOetfFunc$ui_graphics_release().invoke(d);
            default:
                return ((Rgb) target).getEotfFunc$ui_graphics_release().invoke(d);
        }
    }
}
