/*
 * Immutable record of a noise's id, name, two colors and file.
 */
package app.profile

import androidx.compose.ui.graphics.Color

data class Noise(val id: String, val name: String, val color: Color, val bg: Color, val file: String)
