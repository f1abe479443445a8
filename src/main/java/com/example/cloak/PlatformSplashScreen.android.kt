/*
 * Shows the Android splash screen: the splash drawable fills the whole available area over a black
 * backdrop.
 */
package com.example.cloak

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

@Composable
actual fun PlatformSplashScreen(modifier: Modifier) {
    // The black background shows through any transparent parts of the splash image.
    Box(modifier = modifier.fillMaxSize().background(Color.Black)) {
        // Crop scaling keeps the image's aspect ratio and trims the overflow, so no letterbox bars
        // appear on screens of other shapes.
        Image(
            painter = painterResource(R.drawable.splash),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }
}
