package function;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

public final class EventListenerFactoryAdapter implements DoubleFunction, EventListener.Factory {
    public final int kind;
    public final Object target;

    public EventListenerFactoryAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Ignores kind and needs an EventListener target.
     */
    public final EventListener create(Call call) {
        return Util.a((EventListener) this.target, call);
    }

    @Override
    public final double invoke(double d) {
        int kind = this.kind;
        Object obj = this.target;
        // Needs an Rgb target. Kind 0 uses Rgb.c and every other kind uses Rgb.e, so one instance
        // serves only one role.
        switch (kind) {
            case 0:
                return Rgb.c((Rgb) obj, d);
            default:
                return Rgb.e((Rgb) obj, d);
        }
    }
}
