/*
 * Static helpers construct WindowInsetsAnimation objects and their Bounds, and set insets on a
 * WindowInsets.Builder.
 */
package text;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsAnimationCompat {

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noOp() {
    }

    /**
     * The int is passed as the platform's type mask, so it may combine several inset types, and
     * each of them gets the value.
     */
    public static void setInsets(WindowInsets.Builder builder, int index, Insets value) {
        builder.setInsets(index, value);
    }
}
