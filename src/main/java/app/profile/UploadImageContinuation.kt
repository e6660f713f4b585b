/*
 * Uploads a picked image and writes the result into the edit UI state; the uploading flag is set
 * first and cleared on both outcomes, with new image URLs or an error message.
 */
package app.profile

import android.content.Context
import android.net.Uri
import app.util.FileUtils
import kotlinx.coroutines.flow.update
import app.util.resolveImageUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun ProfileEditViewModel.uploadImage(context: Context, uri: Uri) {
// Clears stale error and tip so only this upload's outcome shows.
mutableUiState.update { it.copy(uploading = true, error = null, tip = null) }
runCatching {
val file = FileUtils.uriToFile(context, uri) ?: error("无法读取所选图片")
val body = file.asRequestBody("image/*".toMediaTypeOrNull())
val result = uploadApi.uploadImage(MultipartBody.Part.createFormData("file", file.name, body), true, 20L)
// Non-200 responses fail even when data is present.
if (result.code != 200) error(result.message ?: "上传失败")
result.data ?: error("上传失败")
}.onSuccess { data ->
mutableUiState.update {
it.copy(uploading = false, headImage = data.originUrl, headImageThumb = data.thumbUrl, resolvedAvatarUrl = resolveImageUrl(data.thumbUrl, data.originUrl, networkConfig))
}
}.onFailure { error ->
mutableUiState.update { it.copy(uploading = false, error = error.message ?: "上传失败") }
}
}
