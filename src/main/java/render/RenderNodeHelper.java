package render;

import android.graphics.RenderNode;
import android.view.View;

/**
 * 封装 android.graphics.RenderNode 相关 API 调用
 */
public abstract class RenderNodeHelper {

    /**
     * Each method passes its arguments unchanged to the matching call on the given node. A null
     * node throws NullPointerException.
     */
    public static void setAlpha(RenderNode obj, float f) {
        obj.setAlpha(f);
    }

    public static void setScaleX(RenderNode obj, float f) {
        obj.setScaleX(f);
    }

    public static void setRotationY(RenderNode obj, float f) {
        obj.setRotationY(f);
    }

    public static void setCameraDistance(RenderNode obj, float f) {
        obj.setCameraDistance(f);
    }

    public static void setAmbientShadowColor(RenderNode obj, int color) {
        obj.setAmbientShadowColor(color);
    }

    public static void setClipToBounds(RenderNode obj, boolean z) {
        obj.setClipToBounds(z);
    }

    /**
     * Ignores any other state and always turns force dark off for the view, never on.
     */
    public static void setForceDarkAllowed(View view) {
        view.setForceDarkAllowed(false);
    }

    public static void setElevation(RenderNode obj, float f) {
        obj.setElevation(f);
    }

    public static void setSpotShadowColor(RenderNode obj, int color) {
        obj.setSpotShadowColor(color);
    }

    public static void setPivotX(RenderNode obj, float f) {
        obj.setPivotX(f);
    }

    public static void setTranslationX(RenderNode obj, float f) {
        obj.setTranslationX(f);
    }

    /**
     * Moves top and bottom by the same offset, so the height stays fixed. For example, 10..50 with
     * offset 5 becomes 15..55.
     */
    public static void offsetTopAndBottom(RenderNode obj, int offset) {
        obj.offsetTopAndBottom(offset);
    }

    public static void setPivotY(RenderNode obj, float f) {
        obj.setPivotY(f);
    }

    public static void offsetLeftAndRight(RenderNode obj, int offset) {
        obj.offsetLeftAndRight(offset);
    }

    public static void setRotationZ(RenderNode obj, float f) {
        obj.setRotationZ(f);
    }

    public static void setRotationX(RenderNode obj, float f) {
        obj.setRotationX(f);
    }

    public static void setTranslationY(RenderNode obj, float f) {
        obj.setTranslationY(f);
    }
}
