/*
 * Holds one food entry's name, quote, emoji, background and text colors.
 */
package app.profile

import androidx.compose.ui.graphics.Color

data class Food(
    val name: String,
    val quote: String,
    val emoji: String,
    val bg: Color,
    val text: Color
)
