/*
 * stubs/server — uploads of the replacement backend: /file/upload, /image/upload (reads the image's
 * size and makes a JPEG thumbnail of at most `thumbSize` KB when the original is larger) and
 * /video/upload (no cover frame: there is no video decoder here, so coverUrl stays empty). The bytes
 * are kept in memory and served back at GET /files/{id}/{name} on this server.
 */
package stubs.server

import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

class StoredFile(val name: String, val contentType: String, val bytes: ByteArray)

/** Keeps the bytes and returns their URL on this server. */
fun State.storeFile(name: String, contentType: String?, bytes: ByteArray): String {
    val id = nextId("file").toString()
    val safe = name.substringAfterLast('/').replace(Regex("[^A-Za-z0-9._-]"), "_").ifBlank { "file" }
    files[id] = StoredFile(safe, contentType ?: "application/octet-stream", bytes)
    return "${baseUrl}files/$id/$safe"
}

private fun readImage(bytes: ByteArray): BufferedImage? =
    runCatching { ImageIO.read(ByteArrayInputStream(bytes)) }.getOrNull()

/** A JPEG of [img] scaled down until it fits in [maxBytes]. */
private fun thumbnail(img: BufferedImage, maxBytes: Long): ByteArray? = runCatching {
    var scale = 1.0
    while (true) {
        val w = maxOf(1, (img.width * scale).toInt())
        val h = maxOf(1, (img.height * scale).toInt())
        val out = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        out.createGraphics().apply { drawImage(img.getScaledInstance(w, h, java.awt.Image.SCALE_SMOOTH), 0, 0, null); dispose() }
        val bytes = ByteArrayOutputStream().also { ImageIO.write(out, "jpg", it) }.toByteArray()
        if (bytes.size <= maxBytes || w <= 16 || h <= 16) return@runCatching bytes
        scale *= 0.7
    }
    @Suppress("UNREACHABLE_CODE") null
}.getOrNull()

fun Router.uploadRoutes(s: State) {
    post("/file/upload") {
        val (name, type, bytes) = filePart()
        if (bytes.isEmpty()) fail("文件为空")
        s.storeFile(name, type, bytes)
    }

    post("/image/upload") {
        val (name, type, bytes) = filePart()
        val img = readImage(bytes) ?: fail("图片格式不支持")
        val origin = s.storeFile(name, type ?: java.net.URLConnection.guessContentTypeFromStream(ByteArrayInputStream(bytes)), bytes)
        val maxBytes = (query("thumbSize").asLong() ?: 50) * 1024
        val thumb = if (bytes.size <= maxBytes) origin
        else thumbnail(img, maxBytes)?.let { s.storeFile(name.substringBeforeLast('.') + "_thumb.jpg", "image/jpeg", it) } ?: origin
        mapOf("originUrl" to origin, "thumbUrl" to thumb, "width" to img.width, "height" to img.height)
    }

    post("/video/upload") {
        val (name, type, bytes) = filePart()
        if (bytes.isEmpty()) fail("文件为空")
        mapOf("videoUrl" to s.storeFile(name, type ?: "video/mp4", bytes), "coverUrl" to null, "width" to 0, "height" to 0)
    }

    get("/files/{id}/{name}", auth = false) {
        val f = s.files[url.pathSegments[1]]
            ?: return@get MockResponse().setResponseCode(404).setBody("no such file")
        MockResponse().setHeader("Content-Type", f.contentType).setBody(Buffer().write(f.bytes))
    }
}
