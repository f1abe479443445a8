package com.example.cloak

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// What each platform supplies to the shared screens (Android: the *.android.kt files).
@Composable
expect fun PlatformAppLogo(modifier: Modifier = Modifier)

@Composable
expect fun PlatformBackHandler(enabled: Boolean, onBack: () -> Unit)

@Composable
expect fun PlatformSplashScreen(modifier: Modifier = Modifier)

@Composable
expect fun PlatformWebView(
    url: String,
    settings: AppSettings,
    controller: WebController,
    packageName: String,
    externalCssUrl: String,
    externalJsUrl: String,
    modifier: Modifier = Modifier,
)
