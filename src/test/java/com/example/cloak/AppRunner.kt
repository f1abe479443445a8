package com.example.cloak

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Starts the app the way it runs here (README): MainActivity in Robolectric, fetching its config from
// config_url, then prints what the screen shows. Not a test: `mvn test` runs it only with -Dtest=AppRunner.
@RunWith(RobolectricTestRunner::class)
class AppRunner {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        lateinit var activity: MainActivity
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        compose.waitUntil(20_000) {
            listOf("Reset", "Coba Lagi").any { compose.onAllNodesWithText(it, substring = true).fetchSemanticsNodes().isNotEmpty() }
        }
        val shown = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text.trim() } }
        println("Screen shows: $shown")
        val webView = compose.runOnIdle { findWebView(activity.window.decorView) }
        println("Web view loaded: ${webView?.let { shadowOf(it).lastLoadedUrl } ?: "(none)"}")
    }
}
