/*
 * Shows a splash while a JSON config is fetched from the config_url resource, then either the web
 * view screen built from that config or an error screen. load() bumps attempt, clears result and
 * starts the fetch on the IO dispatcher, and the key(attempt) block then drops the old screen with
 * everything it remembered. Both screens call load again through onReset or onRetry, so a reset
 * and a retry each go through the splash and a fresh request.
 */
package com.example.cloak

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request

// The start: splash while the config loads, then the web view, or the error screen with retry.
class MainActivity : ComponentActivity() {
    private val client = OkHttpClient()

    // Each fetch counts up, so every start-over composes a fresh screen and web view.
    private var attempt by mutableIntStateOf(0)

    // null while the config is being fetched.
    private var result by mutableStateOf<Result<AppConfig>?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            key(attempt) {
                val config = result?.getOrNull()
                // The order matters: null means still fetching, and a failed Result has a null
                // getOrNull, so it falls through to the error branch with the exception's text.
                when {
                    result == null -> PlatformSplashScreen()
                    config != null -> WebViewScreen(
                        appName = getString(R.string.app_name),
                        url = config.url,
                        settings = config.settings,
                        packageName = packageName,
                        externalCssUrl = config.css_url ?: "",
                        externalJsUrl = config.js_url ?: "",
                        onReset = ::load,
                    )
                    else -> ErrorScreen(rawError = result?.exceptionOrNull().toString(), onRetry = ::load)
                }
            }
        }
        load()
    }

    private fun load() {
        attempt++
        result = null
        lifecycleScope.launch {
            // runCatching turns any HTTP, network or decoding exception into a failed Result, so
            // the coroutine never throws; the assignment happens back on lifecycleScope's main
            // dispatcher, where Compose reads it.
            result = withContext(Dispatchers.IO) { runCatching { fetchConfig() } }
        }
    }

    private fun fetchConfig(): AppConfig {
        val request = Request.Builder().url(getString(R.string.config_url)).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${response.message}")
            return Json.decodeFromString<AppConfig>(response.body!!.string())
        }
    }
}
