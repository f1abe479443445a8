/*
 * Checks two rules without the network: how the JSON config decodes into AppConfig and
 * AppSettings, and how ErrorScreen turns a raw error string into one message. The error cases go
 * through a single composition by changing a state value, so each message is checked after the
 * screen recomposes.
 */
package com.example.cloak

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun configDecoding() {
        val settings = """"settings":{"fullscreen":true,"allow_back_navigation":false}"""
        // css_url and js_url may be absent, and the decoded value then equals the two-argument
        // constructor with its defaults.
        assertEquals(AppConfig("https://a.test/", AppSettings(fullscreen = true, allow_back_navigation = false)),
            Json.decodeFromString<AppConfig>("""{"url":"https://a.test/",$settings}"""))
        assertEquals(AppConfig("u", AppSettings(true, false), "c", "j"),
            Json.decodeFromString<AppConfig>("""{"url":"u",$settings,"css_url":"c","js_url":"j"}"""))
        // Missing url, missing settings, or either settings field missing each throw
        // SerializationException, so all four of those keys are required.
        listOf(
            """{$settings}""",
            """{"url":"u"}""",
            """{"url":"u","settings":{"fullscreen":true}}""",
            """{"url":"u","settings":{"allow_back_navigation":true}}""",
        ).forEach { assertThrows(SerializationException::class.java) { Json.decodeFromString<AppConfig>(it) } }
    }

    @Test
    fun errorScreenMapsRawErrors() {
        var raw by mutableStateOf("")
        var retries = 0
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { ErrorScreen(raw, { retries++ }) }
        val offline = "Tidak terhubung ke internet. Periksa koneksi Anda."
        val slow = "Server lambat merespons. Coba lagi dalam beberapa saat."
        val insecure = "Masalah keamanan koneksi. Coba lagi nanti."
        val missing = "Konten tidak ditemukan. Aplikasi mungkin perlu diperbarui."
        val broken = "Server sedang bermasalah. Coba lagi dalam beberapa menit."
        val generic = "Periksa koneksi Anda dan coba lagi."
        // Matching is by substring, as the bare "Not Found" and "HTTP 502" show; when one string
        // holds both an unknown host and HTTP 404, the offline message wins, and a refused
        // connection or an empty string gets the generic line.
        listOf(
            "" to generic,
            "java.net.UnknownHostException: site.test" to offline,
            "Unable to resolve host: No address associated with hostname" to offline,
            "java.net.SocketTimeoutException: timeout" to slow,
            "Read TIMED OUT" to slow,
            "javax.net.ssl.SSLHandshakeException" to insecure,
            "Certificate pinning failure!" to insecure,
            "java.io.IOException: HTTP 404 " to missing,
            "Not Found" to missing,
            "HTTP 500" to broken,
            "HTTP 502" to broken,
            "HTTP 503" to broken,
            "UnknownHostException after HTTP 404" to offline,
            "java.net.ConnectException: Connection refused" to generic,
        ).forEach { (error, text) ->
            raw = error
            compose.onNodeWithText(text).assertExists()
        }
        // The retry button calls the lambda exactly once per click.
        compose.onNodeWithText("Coba Lagi").performClick()
        assertEquals(1, retries)
    }
}
