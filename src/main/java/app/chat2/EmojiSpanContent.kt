/*
 * Draws one inline emoji at 22.dp for a parsed token. The match's kind selects the renderer, and
 * its value is passed on as the emoji identifier. For dynamic and Lottie kinds, a positive tint
 * selects the tinted variant.
 */
package app.chat2

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.chat.EmojiTable
import app.emoji.MessageContentFormatter

internal class EmojiSpanContent(
    private val match: Match,
    private val tint: Long,
) : @Composable (String) -> Unit {
    @Composable
    override fun invoke(it: String) {
        when (match.kind) {
            // A tint of zero or below means no tint is applied.
            TokenKind.Dynamic -> (tint > 0L).let { hasTint ->
                if (hasTint) MessageContentFormatter.TintedDynamicEmoji((match.value), tint, 22.dp)
                else MessageContentFormatter.DynamicEmoji((match.value), 22.dp)
            }
            TokenKind.Lottie -> if (tint > 0L) {
                MessageContentFormatter.TintedLottieEmoji(match.value, tint, 22.dp)
            } else {
                MessageContentFormatter.LottieEmoji((match.value), 22.dp)
            }
            // Here the value is an index into EmojiTable.emojis, and an out-of-range index draws
            // nothing.
            TokenKind.LocalSquare -> EmojiTable.emojis.getOrNull((match.value))?.let { emoji ->
                AsyncImage(
                    model = emoji.assetPath,
                    contentDescription = emoji.name,
                    modifier = Modifier.size(22.dp),
                )
            }
        }
    }
}
