/*
 * Tests WebViewScreen and the Android PlatformWebView inside a plain ComponentActivity, driving
 * the WebView through Robolectric's shadow. Callbacks are invoked by hand and history entries are
 * pushed, then the test reads back the bars' state and the counts of back, forward and reload
 * calls. findWebView and WebView.load are top-level, so MainActivityTest uses them too.
 */
package com.example.cloak

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Depth-first over the view tree: it returns the first WebView met in child order, or null when
 * there is none.
 */
fun findWebView(view: View): WebView? = when (view) {
    is WebView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
    else -> null
}

// A page load as a real web view reports it: history entry, then the client's callbacks.
fun WebView.load(url: String) {
    // The entry is pushed before the callbacks, so update already sees the new history when it
    // reads canGoBack and canGoForward.
    shadowOf(this).pushEntryToHistory(url)
    shadowOf(this).webViewClient.onPageStarted(this, url, null)
    shadowOf(this).webViewClient.onPageFinished(this, url)
}

@RunWith(RobolectricTestRunner::class)
class WebViewScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val settings = AppSettings(fullscreen = false, allow_back_navigation = true)

    // Compose's main-thread dispatcher outlives a test: work left queued at its end stalls later tests.
    @After
    fun settle() = compose.waitForIdle()

    /**
     * setContent followed by waitForIdle makes sure the AndroidView factory has run before the
     * test searches the view tree.
     */
    private fun show(content: @Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        compose.waitForIdle()
        return activity
    }

    private fun screen(settings: AppSettings = this.settings, showHeader: Boolean = true, showBottomNav: Boolean = true) =
        show {
            WebViewScreen("Cloak", "https://site.test/", settings, "com.example.cloak",
                showHeader = showHeader, showBottomNav = showBottomNav)
        }

    @Test
    fun barsDriveTheWebView() {
        val webView = findWebView(screen().window.decorView)!!
        val shadow = shadowOf(webView)
        compose.onNodeWithText("Cloak").assertExists()
        assertEquals("https://site.test/", shadow.lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)

        // Two clicks through the refresh control give a reload count of two.
        compose.onNodeWithContentDescription("Refresh").performClick()
        compose.onNodeWithText("↻").performClick()
        assertEquals(2, shadow.reloadInvocations)

        // While onPageStarted has set loading, the Refresh control is gone; onPageFinished brings
        // it back.
        shadow.webViewClient.onPageStarted(webView, "https://site.test/", null)
        compose.onNodeWithContentDescription("Refresh").assertDoesNotExist()
        shadow.webViewClient.onPageFinished(webView, "https://site.test/")
        compose.onNodeWithContentDescription("Refresh").assertExists()

        // One history entry leaves nothing to go back to; after load pushes a second, back turns
        // on while forward stays off.
        shadow.pushEntryToHistory("https://site.test/")
        compose.onNodeWithText("←", substring = true).assertIsNotEnabled()
        webView.load("https://site.test/two")
        compose.onNodeWithText("→", substring = true).assertIsNotEnabled()
        compose.onNodeWithText("←", substring = true).assertIsEnabled().performClick()
        assertEquals(1, shadow.goBackInvocations)
        // The finished page after goBack refreshes the controller, and only then is forward
        // enabled.
        shadow.webViewClient.onPageFinished(webView, "https://site.test/")
        compose.onNodeWithText("→", substring = true).assertIsEnabled().performClick()
        assertEquals(1, shadow.goForwardInvocations)
    }

    @Test
    fun controllerFollowsTitleAndPagesGetCssAndJs() {
        val controller = WebController()
        val webView = findWebView(show {
            PlatformWebView("https://site.test/", settings, controller, "com.example.cloak",
                "https://cdn.test/a.css", "https://cdn.test/a.js")
        }.window.decorView)!!
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "Home")
        assertEquals("Home", controller.pageTitle)
        // load drives onPageFinished, so the evaluated script holds both the link and the script
        // tag.
        webView.load("https://site.test/")
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script.contains("'stylesheet'") && script.contains("'https://cdn.test/a.css'"))
        assertTrue(script.contains("script") && script.contains("'https://cdn.test/a.js'"))

        val plain = findWebView(show {
            PlatformWebView("https://site.test/", settings, WebController(), "", "", "")
        }.window.decorView)!!
        plain.load("https://site.test/")
        // With both URLs empty the injection string is empty, evaluateJavascript is never called,
        // and the shadow keeps null.
        assertEquals(null, shadowOf(plain).lastEvaluatedJavascript)
    }

    @Test
    fun disallowedBackNavigationKeepsBackDisabled() {
        // allow_back_navigation false keeps the controller's back flag off even with two history
        // entries, so neither the bar button nor system back reaches goBack.
        val activity = screen(AppSettings(fullscreen = false, allow_back_navigation = false))
        val webView = findWebView(activity.window.decorView)!!
        webView.load("https://site.test/")
        webView.load("https://site.test/two")
        compose.onNodeWithText("←", substring = true).assertIsNotEnabled()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, shadowOf(webView).goBackInvocations)
    }

    @Test
    fun systemBackWalksHistoryThenLeaves() {
        val activity = screen()
        val webView = findWebView(activity.window.decorView)!!
        webView.load("https://site.test/")
        webView.load("https://site.test/two")
        compose.waitForIdle()
        // With history behind, system back goes to the web view and the activity stays; once a
        // finished page reports the history again, the next system back no longer calls goBack and
        // the activity finishes.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(activity.isFinishing)
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://site.test/")
        compose.waitForIdle()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun barsCanBeHidden() {
        screen(showHeader = false, showBottomNav = false)
        // Without the header the app name is absent, and without the bottom bar no Back label is
        // found.
        compose.onNodeWithText("Cloak").assertDoesNotExist()
        compose.onNodeWithText("Back", substring = true).assertDoesNotExist()
    }

    @Test
    fun fullscreenHidesSystemBars() {
        val decor = screen(AppSettings(fullscreen = true, allow_back_navigation = true)).window.decorView
        // Robolectric reports the status bars as not visible after the insets controller hid the
        // system bars.
        assertFalse(ViewCompat.getRootWindowInsets(decor)!!.isVisible(WindowInsetsCompat.Type.statusBars()))
    }

    @Test
    fun rememberedControllerSurvivesRecomposition() {
        val seen = mutableListOf<WebController>()
        var count by mutableIntStateOf(0)
        show {
            // This runs on every composition; count++ forces a second one, and both calls must
            // return the same object.
            seen += rememberWebController()
            Text("n$count")
        }
        count++
        compose.onNodeWithText("n1").assertExists()
        assertEquals(2, seen.size)
        assertSame(seen[0], seen[1])
    }
}
