/*
 * Uploads a picked image as the profile head image and mirrors progress into
 * ProfileEditViewModel's state. The URI becomes a file that is sent as a multipart part named
 * file. On success, the returned origin and thumb URLs replace headImage and headImageThumb. Any
 * thrown error, including a non-200 code, becomes the error message instead.
 */
package app.profile

import android.content.Context
import android.net.Uri
import app.util.FileUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import kotlinx.coroutines.flow.update

class ImageUploadTask(
    private val viewModel: ProfileEditViewModel,
    private val context: Context,
    private val imageUri: Uri,
) {
    /**
     * Flags the upload and clears any earlier error before the request, so both exit paths below
     * must reset uploading.
     */
    suspend operator fun invoke() {
        viewModel.mutableUiState.update { current ->
            current.copy(uploading = true, error = null)
        }

        runCatching {
            // An unreadable URI throws here, so it takes the same failure path as a network error.
            val file = FileUtils.uriToFile(context, imageUri)
                ?: throw Exception("无法读取文件")

            val name = file.name
            val mediaType = "image/*".toMediaTypeOrNull()
            val body = file.asRequestBody(mediaType)
            val part = MultipartBody.Part.createFormData("file", name, body)
            val response = viewModel.uploadApi.uploadImage(part, true, 120L)
            // Any code other than 200 becomes an exception carrying the server message or the
            // fallback text.
            if (response.code != 200) {
                throw Exception(response.message ?: "上传失败")
            }
            response.data
        }.onSuccess { uploadData ->
            viewModel.mutableUiState.update { current ->
                current.copy(
                    uploading = false,
                    headImage = uploadData?.originUrl,
                    headImageThumb = uploadData?.thumbUrl,
                )
            }
        }.onFailure { e ->
            viewModel.mutableUiState.update { current ->
                current.copy(
                    uploading = false,
                    error = e.message ?: "上传失败",
                )
            }
        }
    }
}
