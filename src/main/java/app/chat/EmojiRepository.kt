package app.chat

import android.content.Context
import com.squareup.moshi.Moshi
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

    private companion object
}
