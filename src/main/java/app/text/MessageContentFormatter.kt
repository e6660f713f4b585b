package app.text

import app.chat.EmojiTable
import app.chat.GameTokens

/**
 * Plain-text form of a chat text message: inline emoji tokens (#name;) become [name], a dice
 * token (#dice:6;) its value and a rock-paper-scissors token (#rps:1;) its hand and name.
 */
object MessageContentFormatter {
    fun format(text: String): String {
        val emojis = EmojiTable.chinese_pattern.replace(text) { "[" + it.value.removePrefix("#").removeSuffix(";") + "]" }
        val dice = GameTokens.dicePattern.replace(emojis) { "🎲 " + it.groupValues[1] }
        return GameTokens.rpsPattern.replace(dice) { (GameTokens.choices.value as List<*>)[it.groupValues[1].toInt()].toString() }
    }
}
