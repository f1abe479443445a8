/*
 * Runs MainActivity under Robolectric against a local HttpServer bound to the host, port and path
 * of config_url, so the real fetch code is exercised. The volatile fields let each test set the
 * status, body and a latch that holds responses back, and they are read on the server's own
 * thread. Tests then wait for text on screen and inspect the WebView found in the decor view
 * through Robolectric's shadow.
 */
package com.example.cloak

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// MainActivity as the system starts it, against a config server on the port that config_url names.
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * trimMargin strips the leading bar, so the config is one JSON object spread over two lines.
     */
    private val config = """{"url":"https://site.test/","settings":{"fullscreen":false,"allow_back_navigation":true},
        |"css_url":"https://cdn.test/a.css","js_url":"https://cdn.test/a.js"}""".trimMargin()

    @Volatile private var status = 200
    @Volatile private var body = config
    /**
     * A latch with count zero lets every request through at once; a test swaps in a count of one
     * to keep the app on its splash.
     */
    @Volatile private var gate = CountDownLatch(0)
    @Volatile private var requests = 0
    private lateinit var server: HttpServer
    private lateinit var activity: MainActivity

    @Before
    fun serve() {
        val url = URI(ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.config_url))
        server = HttpServer.create(InetSocketAddress(url.host, url.port), 0)
        server.createContext(url.path) { exchange ->
            requests++
            gate.await()
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stop() {
        // Waiting for idle first lets queued Compose work finish before the server goes away.
        compose.waitForIdle()
        server.stop(0)
    }

    private fun start() = ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun webView() = compose.runOnIdle { findWebView(activity.window.decorView) }

    @Test
    fun splashThenConfiguredSite() {
        gate = CountDownLatch(1)
        start()
        // Neither the app name nor the retry label is shown while the response is held, so only
        // the splash can be on screen.
        compose.onNodeWithText("Cloak").assertDoesNotExist()
        compose.onNodeWithText("Coba Lagi").assertDoesNotExist()
        assertNull(webView())
        gate.countDown()
        waitFor("Cloak")
        val webView = webView()!!
        assertEquals("https://site.test/", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.userAgentString.endsWith(" com.example.cloak"))
        // The simulated page load calls onPageFinished, which is where the injection script gets
        // evaluated.
        webView.load("https://site.test/")
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script.contains("'https://cdn.test/a.css'") && script.contains("'https://cdn.test/a.js'"))
    }

    @Test
    fun httpErrorShowsErrorScreenAndRetryRecovers() {
        status = 404
        start()
        // A 404 becomes the "HTTP 404" exception text, which the error screen shows as its
        // not-found message.
        waitFor("Konten tidak ditemukan")
        status = 200
        compose.onNodeWithText("Coba Lagi").performClick()
        waitFor("Cloak")
        assertEquals("https://site.test/", shadowOf(webView()!!).lastLoadedUrl)
    }

    @Test
    fun configWithoutUrlShowsErrorScreen() {
        // A body without url fails to decode, and since that text matches none of the specific
        // cases, the generic lines appear.
        body = """{"settings":{"fullscreen":false,"allow_back_navigation":true}}"""
        start()
        waitFor("Tidak dapat memuat")
        compose.onNodeWithText("Periksa koneksi Anda dan coba lagi.").assertExists()
    }

    @Test
    fun resetFetchesAgainWithFreshWebView() {
        start()
        waitFor("Cloak")
        val first = webView()
        compose.onNodeWithText("Reset", substring = true).performClick()
        // Waiting for a different instance shows the reset replaced the WebView rather than
        // reloading it.
        compose.waitUntil(10_000) { webView().let { it != null && it !== first } }
        // One request at start and one from the reset.
        assertEquals(2, requests)
        assertNotSame(first, webView())
        assertEquals("https://site.test/", shadowOf(webView()!!).lastLoadedUrl)
    }
}
