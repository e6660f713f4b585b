package app.profile

import android.content.Context
import android.net.Uri
import app.util.FileUtils
import kotlinx.coroutines.flow.update
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Uploads the picked group avatar and puts its URLs into the create form; an unreadable file, a
 * non-200 code or missing data set error instead.
 */
internal suspend fun GroupChatViewModel.uploadImage(context: Context, uri: Uri) {
    mutableUiState.update { it.copy(error = null) }
    runCatching {
        val file = FileUtils.uriToFile(context, uri) ?: error("无法读取所选图片")
        val body = file.asRequestBody("image/*".toMediaTypeOrNull())
        val result = uploadApi.uploadImage(MultipartBody.Part.createFormData("file", file.name, body), true, 20L)
        if (result.code != 200) error(result.message ?: "上传失败")
        result.data ?: error("上传失败")
    }.onSuccess { data ->
        mutableUiState.update { it.copy(headImage = data.originUrl, headImageThumb = data.thumbUrl) }
    }.onFailure { e ->
        mutableUiState.update { it.copy(error = e.message ?: "上传失败") }
    }
}
