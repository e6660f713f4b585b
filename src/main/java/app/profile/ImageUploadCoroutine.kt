/*
 * Uploads a picked image as a multipart file part and records progress and the result in
 * AccountViewModel's shared state. It reads the Uri into a file, posts it and accepts only a 200
 * response with non-null data. Every failure inside runCatching, including those raised by
 * error(), clears uploading and sets actionError.
 */
package app.profile

import android.content.Context
import android.net.Uri
import app.util.FileUtils
import kotlinx.coroutines.flow.update
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ImageUploadCoroutine(
    private val viewModel: AccountViewModel,
    private val context: Context,
    private val imageUri: Uri
) {
    suspend fun upload() {
        // Clears any earlier action error so that an old message is not shown while the new upload
        // runs.
        viewModel.mutableState.update { it.copy(uploading = true, actionError = null) }
        runCatching {
            val file = FileUtils.uriToFile(context, imageUri) ?: error("无法读取所选图片")
            val mediaType = "image/*".toMediaType()
            // Multipart part carrying the image file
            val filePart = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(mediaType))
            val response = viewModel.uploadApi.uploadImage(filePart, true, 120L)
            // Any code other than 200 becomes an exception, so onFailure shows the server message
            // or a default text.
            if (response.code != 200) {
                error(response.message ?: "上传失败")
            }
            // A null payload also becomes a failure, so onSuccess always gets a result holding
            // both URLs.
            response.data ?: error("上传返回为空")
        }.onSuccess { r ->
            viewModel.mutableState.update { it.copy(uploading = false, headImage = r.originUrl, headImageThumb = r.thumbUrl) }
        }.onFailure { e ->
            viewModel.mutableState.update { it.copy(uploading = false, actionError = e.message ?: "上传失败") }
        }
    }
}
