/*
 * Suspend block that uploads request.part through the holder's uploadApi, passing false and 50L
 * unchanged, and returns the ApiResponse holding an UploadImageDto.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.dto.UploadImageDto

class ImageUploadCoroutine2(private val holder: ComplaintImageViewModel, private val request: UploadPart) : suspend () -> ApiResponse<UploadImageDto> {
    override suspend fun invoke(): ApiResponse<UploadImageDto> {
        return holder.uploadApi.uploadImage(request.part, false, 50L)
    }
}
