/*
 * Static helpers create WindowInsets.Builder instances and set one kind of insets on them; each
 * setter changes the passed builder in place and returns nothing.
 */
package platform;

import android.graphics.Insets;
import android.view.WindowInsets;

public abstract class WindowInsetsCompat {

    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * Starts from the values of the given insets, so only the kinds set afterwards differ from
     * them.
     */
    public static WindowInsets.Builder newBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    /**
     * Mandatory gesture insets are a separate kind from the plain system gesture insets set below.
     */
    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets value) {
        builder.setMandatorySystemGestureInsets(value);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets value) {
        builder.setSystemGestureInsets(value);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets value) {
        builder.setStableInsets(value);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets value) {
        builder.setSystemWindowInsets(value);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets value) {
        builder.setTappableElementInsets(value);
    }
}
