/*
 * Hosts a WebView through AndroidView and feeds the shared WebController its loading flag, back
 * and forward flags and page title, while handing the controller the view's own goBack, goForward
 * and reload. When settings.fullscreen is set, the system bars stay hidden for as long as this
 * composable is in the composition. After each finished page a short script adds a stylesheet link
 * and a script tag for the configured URLs.
 */
package com.example.cloak

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

@SuppressLint("SetJavaScriptEnabled")
@Composable
actual fun PlatformWebView(
    url: String,
    settings: AppSettings,
    controller: WebController,
    packageName: String,
    externalCssUrl: String,
    externalJsUrl: String,
    modifier: Modifier,
) {
    if (settings.fullscreen) {
        // The system bars stay hidden while the web view is shown.
        val view = LocalView.current
        DisposableEffect(view) {
            // The view's context is cast to Activity, so this only works when composed directly
            // inside an activity window.
            val bars = WindowCompat.getInsetsController((view.context as Activity).window, view)
            bars.hide(WindowInsetsCompat.Type.systemBars())
            // Showing the bars again on dispose restores them when the screen leaves the
            // composition, for example when a reset re-keys MainActivity's content.
            onDispose { bars.show(WindowInsetsCompat.Type.systemBars()) }
        }
    }
    // Added to every finished page; empty URLs add nothing.
    val inject = buildString {
        if (externalCssUrl.isNotEmpty()) {
            append("var l=document.createElement('link');l.rel='stylesheet';l.href='$externalCssUrl';document.head.appendChild(l);")
        }
        if (externalJsUrl.isNotEmpty()) {
            append("var s=document.createElement('script');s.src='$externalJsUrl';document.head.appendChild(s);")
        }
    }
    AndroidView(
        modifier = modifier,
        factory = { context ->
            // Inside apply, `settings` is the AppSettings parameter and `this.settings` the web view's.
            WebView(context).apply {
                this.settings.javaScriptEnabled = true
                this.settings.domStorageEnabled = true
                // The default agent text is kept and gains a space and the package name, which the
                // tests check with endsWith.
                this.settings.userAgentString = "${this.settings.userAgentString} $packageName"
                fun update(view: WebView, loading: Boolean) {
                    controller.isLoading = loading
                    // Back is offered only when the config allows it and the history has an entry
                    // behind; forward ignores the setting.
                    controller.canGoBack = settings.allow_back_navigation && view.canGoBack()
                    controller.canGoForward = view.canGoForward()
                }
                webViewClient = object : WebViewClient() {
                    // Loading goes true on start and false on finish, and both callbacks re-read
                    // the history flags.
                    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = update(view, true)

                    override fun onPageFinished(view: WebView, url: String?) {
                        update(view, false)
                        // With no callback, the script runs on every finished page, reloads
                        // included, and is skipped entirely when neither URL was given.
                        if (inject.isNotEmpty()) view.evaluateJavascript(inject, null)
                    }
                }
                webChromeClient = object : WebChromeClient() {
                    override fun onReceivedTitle(view: WebView, title: String?) {
                        controller.pageTitle = title
                    }
                }
                // These references are bound to this WebView, so the controller's buttons act on
                // the view created here.
                controller.onGoBack = ::goBack
                controller.onGoForward = ::goForward
                controller.onReload = ::reload
                loadUrl(url)
            }
        },
    )
}
