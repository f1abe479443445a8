package com.example.cloak

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

fun findWebView(view: View): WebView? = when (view) {
    is WebView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
    else -> null
}

// A page load as a real web view reports it: history entry, then the client's callbacks.
fun WebView.load(url: String) {
    shadowOf(this).pushEntryToHistory(url)
    shadowOf(this).webViewClient.onPageStarted(this, url, null)
    shadowOf(this).webViewClient.onPageFinished(this, url)
}

@RunWith(RobolectricTestRunner::class)
class WebViewScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val settings = AppSettings(fullscreen = false, allow_back_navigation = true)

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
        assertTrue(webView.settings.userAgentString.endsWith(" com.example.cloak"))

        compose.onNodeWithContentDescription("Refresh").performClick()
        compose.onNodeWithText("↻").performClick()
        assertEquals(2, shadow.reloadInvocations)

        shadow.webViewClient.onPageStarted(webView, "https://site.test/", null)
        compose.onNodeWithContentDescription("Refresh").assertDoesNotExist()
        shadow.webViewClient.onPageFinished(webView, "https://site.test/")
        compose.onNodeWithContentDescription("Refresh").assertExists()

        shadow.pushEntryToHistory("https://site.test/")
        compose.onNodeWithText("←", substring = true).assertIsNotEnabled()
        webView.load("https://site.test/two")
        compose.onNodeWithText("→", substring = true).assertIsNotEnabled()
        compose.onNodeWithText("←", substring = true).assertIsEnabled().performClick()
        assertEquals(1, shadow.goBackInvocations)
        shadow.webViewClient.onPageFinished(webView, "https://site.test/")
        compose.onNodeWithText("→", substring = true).assertIsEnabled().performClick()
        assertEquals(1, shadow.goForwardInvocations)
    }
}
