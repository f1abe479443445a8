package animation;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;

public final class EasingAdapter implements Easing {
    @Override
    public final float transform(float value) {
        // Returns Compose's LinearEasing result for the fraction without any clamping here.
        return EasingKt.getLinearEasing().transform(value);
    }
}
