package com.example.cloak;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class WebControllerKt {
    @Composable
    public static final WebController rememberWebController(Composer composer, int i) {
        composer.startReplaceableGroup(-809691502);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-809691502, i, -1, "com.example.cloak.rememberWebController (WebController.kt:24)");
        }
        // Keep this group key stable, or the stored controller is dropped and rebuilt.
        composer.startReplaceableGroup(-1721292564);
        Object rememberedValue = composer.rememberedValue();
        // Empty marks a slot that was never written, so only this check triggers creation.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new WebController();
            composer.updateRememberedValue(rememberedValue);
        }
        WebController webController = (WebController) rememberedValue;
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return webController;
    }
}
