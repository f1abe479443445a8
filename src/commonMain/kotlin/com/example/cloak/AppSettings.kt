/*
 * Serializable pair of required flags, with no defaults, for fullscreen mode and allowing back
 * navigation.
 */
package com.example.cloak

import kotlinx.serialization.Serializable

@Serializable
data class AppSettings(
    val fullscreen: Boolean,
    val allow_back_navigation: Boolean
)
