/*
 * Static helpers for platform text APIs create empty builders for editor bounds info and
 * line-break configuration. They also test whether text fits one boring line, build a BoringLayout
 * with every option given, and set a line-break config on a StaticLayout.Builder.
 */
package text;

import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;

public abstract class TextCompat {

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    /**
     * Fallback line spacing is always on, and since no Metrics is passed a new one is made on each
     * call. A null result means the text is not boring and needs a full layout.
     */
    public static BoringLayout.Metrics isBoring(CharSequence text, TextPaint textPaint, TextDirectionHeuristic textDir) {
        return BoringLayout.isBoring(text, textPaint, textDir, true, null);
    }

    public static BoringLayout createBoringLayout(CharSequence text, TextPaint paint, int outerWidth, Layout.Alignment align, float spacingMulti, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, boolean useFallbackLineSpacing) {
        return new BoringLayout(text, paint, outerWidth, align, spacingMulti, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig value) {
        builder.setLineBreakConfig(value);
    }
}
