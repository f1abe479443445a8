package lifecycle;

import androidx.compose.material.ripple.RippleHostView;
import androidx.lifecycle.ProcessLifecycleOwner;

public final class LifecycleRunnable implements Runnable {
    public final int action;
    public final Object target;

    public LifecycleRunnable(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object obj = this.target;
        // Action 0 needs a RippleHostView target. Any other action casts to ProcessLifecycleOwner,
        // so a mismatched target throws ClassCastException.
        switch (action) {
            case 0:
                RippleHostView.a((RippleHostView) obj);
                return;
            default:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) obj);
                return;
        }
    }
}
