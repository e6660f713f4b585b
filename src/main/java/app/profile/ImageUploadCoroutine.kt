package app.profile

import android.content.Context
import android.net.Uri
import app.util.FileUtils
import kotlinx.coroutines.flow.update

class ImageUploadCoroutine(
    private val viewModel: AccountViewModel,
    private val context: Context,
    private val imageUri: Uri
) {
    suspend fun upload() {
        viewModel.mutableState.update { it.copy(uploading = true, error = null) }
        // Any exception inside ends in onFailure, so both outcomes set uploading back to false.
        runCatching {
            val file = FileUtils.uriToFile(context, imageUri) ?: error("无法读取所选图片")
            val mediaType = K5.g0_2.b("image/*")
            // Multipart part carrying the image file
            val filePart = K5.k0_2.b(file.name, K5.u0(mediaType, file, 0))
            val response = viewModel.uploadApi.uploadImage(filePart, true, 120L)
            // Only code 200 counts as success; a null message falls back to the generic failure
            // text.
            if (response.code != 200) {
                error(response.message ?: "上传失败")
            }
            // A 200 reply with null data still fails.
            response.data ?: error("上传返回为空")
        }.onSuccess { r ->
            viewModel.mutableState.update { it.copy(uploading = false, avatarUrl = r.originUrl, coverUrl = r.thumbUrl) }
        }.onFailure { e ->
            viewModel.mutableState.update { it.copy(uploading = false, error = e.message ?: "上传失败") }
        }
    }
}
