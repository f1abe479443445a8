/*
 * Static pass-through helpers apply single display properties to a platform RenderNode: alpha,
 * scale, rotations, pivots, translations, elevation, shadow colors, clipping and camera distance.
 * Others shift its position by integer offsets, and one turns off force dark on a View. Each wraps
 * one platform call with no checks of its own. The boolean that RenderNode setters return to
 * report a changed value is dropped, so callers cannot tell whether anything changed.
 */
package render;

import android.graphics.RenderNode;
import android.view.View;

/**
 * 封装 android.graphics.RenderNode 相关 API 调用
 */
public abstract class RenderNodeHelper {

    public static void setAlpha(RenderNode renderNode, float value) {
        renderNode.setAlpha(value);
    }

    public static void setScaleX(RenderNode renderNode, float value) {
        renderNode.setScaleX(value);
    }

    public static void setRotationY(RenderNode renderNode, float value) {
        renderNode.setRotationY(value);
    }

    public static void setCameraDistance(RenderNode renderNode, float value) {
        renderNode.setCameraDistance(value);
    }

    public static void setAmbientShadowColor(RenderNode renderNode, int color) {
        renderNode.setAmbientShadowColor(color);
    }

    public static void setClipToBounds(RenderNode renderNode, boolean value) {
        renderNode.setClipToBounds(value);
    }

    /**
     * Always passes false, and no parameter here can turn force dark back on.
     */
    public static void setForceDarkAllowed(View view) {
        view.setForceDarkAllowed(false);
    }

    public static void setElevation(RenderNode renderNode, float value) {
        renderNode.setElevation(value);
    }

    public static void setSpotShadowColor(RenderNode renderNode, int color) {
        renderNode.setSpotShadowColor(color);
    }

    public static void setPivotX(RenderNode renderNode, float value) {
        renderNode.setPivotX(value);
    }

    public static void setTranslationX(RenderNode renderNode, float value) {
        renderNode.setTranslationX(value);
    }

    /**
     * Moves top and bottom by the same pixel count, so the node's height is unchanged; a negative
     * offset moves it up.
     */
    public static void offsetTopAndBottom(RenderNode renderNode, int offset) {
        renderNode.offsetTopAndBottom(offset);
    }

    public static void setPivotY(RenderNode renderNode, float value) {
        renderNode.setPivotY(value);
    }

    /**
     * Moves left and right by the same pixel count, so the width is unchanged.
     */
    public static void offsetLeftAndRight(RenderNode renderNode, int offset) {
        renderNode.offsetLeftAndRight(offset);
    }

    /**
     * Rotation values are in degrees; Z turns in the screen plane, and X and Y turn around the
     * horizontal and vertical axes.
     */
    public static void setRotationZ(RenderNode renderNode, float value) {
        renderNode.setRotationZ(value);
    }

    public static void setRotationX(RenderNode renderNode, float value) {
        renderNode.setRotationX(value);
    }

    public static void setTranslationY(RenderNode renderNode, float value) {
        renderNode.setTranslationY(value);
    }
}
