/*
 * One sticker entry from the manifest; only keywords may be null.
 */
package app.chat

data class EmojiItem(
    val id: String,
    val name: String,
    val keywords: String?,
    val file: String
)
