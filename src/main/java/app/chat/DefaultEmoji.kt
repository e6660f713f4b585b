/*
 * Derives an emoji's text token from its name and its asset path from its index.
 */
package app.chat

data class DefaultEmoji(
    val index: Int,
    val name: String,
) {
    val token: String = "#$name;"
    val assetPath: String = "file:///android_asset/emoji/$index.gif"
}
