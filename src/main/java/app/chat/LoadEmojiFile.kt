package app.chat

import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope

/**
 * 从 assets/emojis 加载表情包文件，复制到缓存目录后返回 file:// URI
 */
class LoadEmojiFile(
    private val scope: CoroutineScope,
    private val emoji: EmojiItem,
    private val repository: EmojiRepository,
) {
    suspend operator fun invoke(): String? {
        // 取文件名（最后一个 / 之后的部分）
        val assetPath = emoji.file.substringAfterLast('/')
        // A file path ending in '/' gives a blank name, so "stickers/" returns null.
        if (assetPath.isBlank()) return null

        val cacheDir = File(repository.context.cacheDir, "emoji-cache").apply { mkdirs() }
        val cacheFile = File(cacheDir, assetPath)

        // 已缓存直接返回
        if (cacheFile.exists() && cacheFile.length() > 0) {
            return "file://${cacheFile.absolutePath}"
        }

        // 从 APK assets 复制到缓存目录
        runCatching {
            repository.context.assets.open("emojis/$assetPath").use { input ->
                FileOutputStream(cacheFile).use { output ->
                    input.copyTo(output)
                }
            }
        }.onFailure {
            // Removes any partial file so the size check never treats it as cached.
            cacheFile.delete()
            return null
        }

        return "file://${cacheFile.absolutePath}"
    }
}
