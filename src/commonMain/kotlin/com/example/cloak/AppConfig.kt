/*
 * Serializable app configuration holding a URL, its settings, and optional CSS and JS URLs that
 * default to null.
 */
package com.example.cloak

import kotlinx.serialization.Serializable

@Serializable
data class AppConfig(
    val url: String,
    val settings: AppSettings,
    val css_url: String? = null,
    val js_url: String? = null
)
