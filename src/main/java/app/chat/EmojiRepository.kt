/*
 * Reads the sticker manifest from app assets with Moshi and keeps the parsed list in memory, so
 * later calls skip the asset read.
 */
package app.chat

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okio.buffer
import okio.source
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * 表情包仓库
 */
class EmojiRepository(
    @ApplicationContext val context: Context,
    val moshi: Moshi
) {
    @Volatile
    var cachedEmojis: List<EmojiItem>? = null

    /** The bundled sticker list (assets/emojis/manifest.json), read once and then kept. */
    fun loadEmojiManifest(): List<EmojiItem> = cachedEmojis ?: context.assets.open("emojis/manifest.json").use { input ->
        moshi.adapter<List<EmojiItem>>(Types.newParameterizedType(List::class.java, EmojiItem::class.java))
            .fromJson(input.source().buffer()).orEmpty()
    }.also { cachedEmojis = it }

    private companion object
}
