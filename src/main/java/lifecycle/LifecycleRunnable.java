package lifecycle;

import android.graphics.drawable.Drawable;

import androidx.compose.material.ripple.RippleHostView;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.lang.reflect.Field;

public final class LifecycleRunnable implements Runnable {
    public final int action;
    public final Object target;

    public LifecycleRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Action 0 needs a RippleHostView target. Any other action casts to ProcessLifecycleOwner,
        // so a mismatched target throws ClassCastException.
        // Action 0 puts the ripple to rest with no reset pending, as RippleHostView's own reset
        // runnable does (both fields are private); the others dispatch the delayed pause, then stop.
        switch (action) {
            case 0:
                RippleHostView rippleHostView = (RippleHostView) target;
                try {
                    Field ripple = RippleHostView.class.getDeclaredField("ripple");
                    Field resetRippleRunnable = RippleHostView.class.getDeclaredField("resetRippleRunnable");
                    ripple.setAccessible(true);
                    resetRippleRunnable.setAccessible(true);
                    Drawable drawable = (Drawable) ripple.get(rippleHostView);
                    if (drawable != null) {
                        drawable.setState(new int[0]);
                    }
                    resetRippleRunnable.set(rippleHostView, null);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            default:
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) target;
                processLifecycleOwner.dispatchPauseIfNeeded$lifecycle_process_release();
                processLifecycleOwner.dispatchStopIfNeeded$lifecycle_process_release();
                return;
        }
    }
}
