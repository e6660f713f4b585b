package app.profile

import android.content.Context
import android.net.Uri
import app.util.readUriToMultipart
import kotlinx.coroutines.flow.update

class ImageUploadTask(
    private val viewModel: ProfileEditViewModel,
    private val context: Context,
    private val imageUri: Uri,
) {
    /**
     * Flags the upload and clears any earlier error before the request, so both exit paths below
     * must reset uploadingImage.
     */
    suspend operator fun invoke() {
        viewModel.mutableState.update { current ->
            current.copy(uploadingImage = true, error = null)
        }

        // An unreadable file, a thrown call or a non-200 code all end in onFailure, with e.message
        // or a fallback shown.
        runCatching {
            val file = readUriToMultipart(context, imageUri)
                ?: throw Exception("无法读取文件")

            val name = file.name
            val mediaType = K5.g0_2.b("image/*")
            val body = K5.u0(mediaType, file, 0)
            val part = K5.k0_2.b(name, body)
            val response = viewModel.uploadApi.uploadImage(part, true, 120L)
            if (response.code != 200) {
                throw Exception(response.message ?: "上传失败")
            }
            // A null data field still counts as success and sets both image URLs to null.
            response.data
        }.onSuccess { uploadData ->
            viewModel.mutableState.update { current ->
                current.copy(
                    uploadingImage = false,
                    headImageUrl = uploadData?.originUrl,
                    thumbUrl = uploadData?.thumbUrl,
                )
            }
        }.onFailure { e ->
            viewModel.mutableState.update { current ->
                current.copy(
                    uploadingImage = false,
                    error = e.message ?: "上传失败",
                )
            }
        }
    }
}
