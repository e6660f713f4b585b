/*
 * Uploads an image and turns the returned DTO into a map of its original URL, thumbnail URL, width
 * and height.
 */
package app.chat

import com.obmevio.kxmysc.android.core.network.dto.UploadImageDto

class ImageInfoBuilder(
    private val client: ConversationRepository
) : suspend (UploadPart) -> Map<String, Any?> {

    override suspend operator fun invoke(upload: UploadPart): Map<String, Any?> {
        // The data from requireData must be an UploadImageDto; any other type makes the cast
        // throw.
        val uploaded = client.apiCaller.requireData { UploadImageCall(client, upload).invoke() } as UploadImageDto
        return mapOf(
            "originUrl" to uploaded.originUrl,
            "thumbUrl" to uploaded.thumbUrl,
            "width" to uploaded.width,
            "height" to uploaded.height
        )
    }
}
