package com.example.cloak

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

// Holds reactive state and commands for a web view.
// - Observable state: canGoBack, canGoForward, isLoading, pageTitle
// - Commands: goBack(), goForward(), reload()
class WebController {
    /**
     * These are backed by Compose state, so composables reading them recompose whenever the
     * platform web view updates them.
     */
    var canGoBack by mutableStateOf(false)
    var canGoForward by mutableStateOf(false)
    var isLoading by mutableStateOf(false)
    var pageTitle: String? by mutableStateOf(null)

    // Actions wired by the platform implementation
    internal var onGoBack: () -> Unit = {}
    /**
     * Empty default lambdas make the commands no-ops until replaced.
     */
    internal var onGoForward: () -> Unit = {}
    internal var onReload: () -> Unit = {}

    // Public commands
    fun goBack() { onGoBack() }
    fun goForward() { onGoForward() }
    fun reload() { onReload() }
}

// One controller per composition: the same instance is returned on every recomposition.
@Composable
fun rememberWebController(): WebController = remember { WebController() }
