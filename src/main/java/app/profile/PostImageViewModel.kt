package app.profile

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import app.util.FileUtils
import com.obmevio.kxmysc.android.core.network.api.SquarePostApi
import com.obmevio.kxmysc.android.core.network.api.UploadApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The square post editor: text and up to four images, each uploaded as soon as it is picked;
 * PublishSquarePostAction publishes the draft.
 */
class PostImageViewModel(
    val uploadApi: UploadApi,
    val squarePostApi: SquarePostApi,
) : ViewModel() {
    val state = MutableStateFlow(SquarePostCreateUiState())

    fun removeImage(uri: Uri) {
        state.update { it.copy(images = it.images.filterNot { image -> image.uri == uri }) }
    }

    /**
     * Uploads [item]'s image and fills in its URLs and size; an image that cannot be read or
     * uploaded is taken out of the draft.
     */
    suspend fun upload(context: Context, item: PostCreateImageItem) {
        val uploaded = runCatching {
            val file = withContext(Dispatchers.IO) { FileUtils.uriToFile(context, item.uri) } ?: error("无法读取所选图片")
            val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
            val response = uploadApi.uploadImage(part, true, 50L)
            if (response.code != 200) error(response.message ?: "上传失败")
            response.data ?: error("上传返回为空")
        }.getOrNull()
        state.update { current ->
            current.copy(
                images = if (uploaded == null) {
                    current.images.filterNot { it.uri == item.uri }
                } else {
                    current.images.map {
                        if (it.uri != item.uri) it
                        else it.copy(
                            uploading = false,
                            originUrl = uploaded.originUrl.orEmpty(),
                            thumbUrl = uploaded.thumbUrl.orEmpty(),
                            width = uploaded.width,
                            height = uploaded.height,
                        )
                    }
                },
            )
        }
    }
}
