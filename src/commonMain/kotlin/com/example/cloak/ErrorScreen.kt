/*
 * Shows a full-screen error state. It maps a raw technical error string to a short Indonesian
 * message and draws it under a warning icon and title, with a retry button. ErrorScreen holds no
 * state of its own: friendlyMessage is a pure lookup, and retry simply calls the caller's
 * callback.
 */
package com.example.cloak

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * rawError is never displayed as-is; only its mapped message reaches the user. onRetry is handed
 * straight to the button's onClick.
 */
@Composable
fun ErrorScreen(
    rawError: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This runs again on every recomposition, which stays cheap because it is only a few substring
    // checks.
    val friendly = friendlyMessage(rawError)

    // The caller's modifier is applied before fillMaxSize and the background, so any size or
    // padding it sets wraps the dark backdrop.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF0B0B14)),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier            = Modifier.padding(32.dp),
            verticalArrangement   = Arrangement.Center,
            horizontalAlignment   = Alignment.CenterHorizontally,
        ) {
            // ── Ikon warning
            Text(
                text       = "⚠",
                color      = Color(0xFFD4AF37),
                fontSize   = 64.sp,
            )

            Text(
                text       = "Tidak dapat memuat",
                modifier   = Modifier.padding(top = 16.dp),
                color      = Color(0xFFE6E6F0),
                fontSize   = 20.sp,
                fontWeight = FontWeight.Bold,
            )

            // ── Pesan error ramah
            Text(
                text      = friendly,
                modifier  = Modifier.padding(top = 8.dp, bottom = 24.dp),
                color     = Color(0xFF9696B3),
                fontSize  = 14.sp,
                textAlign = TextAlign.Center,
            )

            // ── Tombol retry
            Button(
                onClick  = onRetry,
                shape    = RoundedCornerShape(8.dp),
                colors   = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFFD4AF37), // accent
                    contentColor    = Color(0xFF0B0B14),
                ),
            ) {
                Text(
                    text       = "Coba Lagi",
                    modifier   = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

// ── Konversi error teknis ke pesan ramah user ──────────────────────────────
private fun friendlyMessage(raw: String): String = when {
    // Branches are tested top to bottom and the first match wins. For example, "SSL read timed
    // out" gets the timeout message, not the SSL one. Each branch lowercases the input, so
    // matching ignores case.
    raw.lowercase().let { it.contains("unknownhost") || it.contains("no address") } ->
        "Tidak terhubung ke internet. Periksa koneksi Anda."

    raw.lowercase().let { it.contains("timeout") || it.contains("timed out") } ->
        "Server lambat merespons. Coba lagi dalam beberapa saat."

    raw.lowercase().let { it.contains("ssl") || it.contains("certificate") } ->
        "Masalah keamanan koneksi. Coba lagi nanti."

    // Codes are matched as plain substrings, so "404" anywhere in the text, not only as a status
    // code, selects this branch.
    raw.lowercase().let { it.contains("404") || it.contains("not found") } ->
        "Konten tidak ditemukan. Aplikasi mungkin perlu diperbarui."

    // Only these three codes are recognised. "HTTP 504" matches none of them and falls through to
    // the generic message, as does an empty string.
    raw.lowercase().let { it.contains("500") || it.contains("502") || it.contains("503") } ->
        "Server sedang bermasalah. Coba lagi dalam beberapa menit."

    else -> "Periksa koneksi Anda dan coba lagi."
}
