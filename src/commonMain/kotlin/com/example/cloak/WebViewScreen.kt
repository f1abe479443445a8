/*
 * Builds a full-screen browser screen with an optional top bar, a platform web view and an
 * optional bottom navigation bar. One controller from rememberWebController is shared by all three
 * parts. The bars read its canGoBack, canGoForward and isLoading flags to enable buttons or swap
 * in a spinner, and they call goBack, goForward and reload on it. The system back handler uses the
 * same controller. Reset is not handled here; it is passed up through onReset, which does nothing
 * by default.
 */
package com.example.cloak

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.BottomAppBar
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The dark fill shared by both bars. BarAccent is the color of the text, icons and spinner drawn
 * on it, and the color both bars pass down as their contentColor.
 */
private val BarBackground = Color(0xFF0B0B14)
private val BarAccent = Color(0xFFD4AF37)

@Composable
fun WebViewScreen(
    appName: String,
    url: String,
    settings: AppSettings,
    packageName: String = "",
    externalCssUrl: String = "",
    externalJsUrl: String = "",
    onReset: () -> Unit = {},
    showHeader: Boolean = true,
    showBottomNav: Boolean = true,
    modifier: Modifier = Modifier,
) {
    val controller = rememberWebController()
    // The back gesture and the bottom Back button both call goBack and both depend on the same
    // canGoBack flag, so they stay in step.
    PlatformBackHandler(controller.canGoBack) { controller.goBack() }

    // The web view below takes weight(1f), so it gets whatever height the bars leave. When
    // showHeader or showBottomNav is false, the view grows into that space.
    Column(
        modifier = modifier.fillMaxSize().background(Color.Black),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // ── Top header bar ─────────────────────────────────────────────────
        if (showHeader) {
        // The statusBars inset padding keeps the title row below the system status bar instead of
        // underneath it.
        TopAppBar(
            modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
            backgroundColor = BarBackground,
            contentColor = BarAccent,
            elevation = 4.dp,
        ) {
                    // weight(1f), not fillMaxWidth: the spinner or Refresh keeps its room at the end.
                    Row(
                    modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    PlatformAppLogo()
                    Text(
                        text = appName,
                        modifier = Modifier.padding(start = 8.dp),
                        color = BarAccent,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                    // While a page loads, the spinner replaces the header's Refresh button, so the
                    // header cannot start a reload mid-load. The bottom Refresh button stays
                    // enabled.
                    if (controller.isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.padding(end = 12.dp).alpha(0.8f),
                            color = BarAccent,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        IconButton(onClick = { controller.reload() }) {
                            Icon(Icons.Default.Refresh, contentDescription = "Refresh", tint = BarAccent)
                        }
                    }
        }
        }

        // ── WebView ────────────────────────────────────────────────────────
        PlatformWebView(
            url = url,
            settings = settings,
            controller = controller,
            packageName = packageName,
            externalCssUrl = externalCssUrl,
            externalJsUrl = externalJsUrl,
            modifier = Modifier.fillMaxWidth().weight(1f),
        )

        // ── Bottom navigation bar ──────────────────────────────────────────
        if (showBottomNav) {
        // The navigationBars inset padding lifts the buttons above the system navigation area. A
        // null cutoutShape leaves the bar without a notch.
        BottomAppBar(
            modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars),
            backgroundColor = BarBackground,
            contentColor = BarAccent,
            cutoutShape = null,
            elevation = 4.dp,
        ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Back and Forward follow the controller's history flags. Refresh and Reset
                    // are always enabled.
                    NavButton("←", "Back", controller.canGoBack) { controller.goBack() }
                    NavButton("→", "Forward", controller.canGoForward) { controller.goForward() }
                    NavButton("↻", "Refresh", true) { controller.reload() }
                    NavButton("↺", "Reset", true, onClick = onReset)
                }
        }
        }
    }
}

/**
 * Inside the BottomAppBar, LocalContentColor is BarAccent. A disabled button therefore shows the
 * same gold at 0.35 alpha, while an enabled one shows full-strength BarAccent.
 */
@Composable
private fun NavButton(symbol: String, label: String, enabled: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick, enabled = enabled) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            val color = if (enabled) BarAccent else LocalContentColor.current.copy(alpha = 0.35f)
            Text(symbol, color = color, fontSize = 20.sp)
            // The Row has no spacing between its children, so the two leading spaces are what
            // separate the label from the symbol.
            Text("  " + label, color = color, fontSize = 12.sp)
        }
    }
}
