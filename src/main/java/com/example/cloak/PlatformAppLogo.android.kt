/*
 * Draws the Android app logo from the bundled logo drawable as a decorative image, so screen
 * readers get no description for it.
 */
package com.example.cloak

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
actual fun PlatformAppLogo(modifier: Modifier) {
    // Crop scaling fills the 28 dp square by trimming whatever overflows, and the 6 dp rounded
    // clip then trims the corners.
    Image(
        painter = painterResource(R.drawable.logo),
        contentDescription = null,
        modifier = modifier
            .size(28.dp)
            .clip(RoundedCornerShape(6.dp)),
        contentScale = ContentScale.Crop,
    )
}
