package app.text

import app.chat.EmojiTable

/**
 * Plain-text form of a chat text message: inline emoji tokens (#name;) become [name].
 */
object MessageContentFormatter {
    fun format(text: String): String =
        EmojiTable.chinese_pattern.replace(text) { "[" + it.value.removePrefix("#").removeSuffix(";") + "]" }
}
