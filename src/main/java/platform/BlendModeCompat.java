/*
 * Builds a platform BlendModeColorFilter that blends the given color int using the given
 * BlendMode.
 */
package platform;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public abstract class BlendModeCompat {

    public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }

    public static void noOp() {}
}
