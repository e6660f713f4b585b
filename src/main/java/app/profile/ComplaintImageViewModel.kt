package app.profile

import android.content.Context
import androidx.lifecycle.ViewModel
import app.network.ApiCaller
import com.obmevio.kxmysc.android.core.network.api.ComplaintApi
import com.obmevio.kxmysc.android.core.network.api.UploadApi
import com.obmevio.kxmysc.android.core.network.dto.ComplaintImagePayload
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

@HiltViewModel
class ComplaintImageViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val apiCaller: ApiCaller,
    val complaintApi: ComplaintApi,
    val uploadApi: UploadApi,
) : ViewModel() {

    val mutableState = MutableStateFlow(ReportInitiateUiState())
    val state: StateFlow<ReportInitiateUiState> = mutableState.asStateFlow()

    // Copies each image into an upload part, uploads it and always removes the part afterwards.
    internal suspend fun uploadImages(uris: List<String>): List<ComplaintImagePayload> {
        if (uris.isEmpty()) return emptyList()
        // Uploads run one at a time in list order, so payloads match the order of uris, and the
        // first failure ends the whole call.
        return uris.map { rawUri ->
            val part = withContext(Dispatchers.IO) {
                // Copying reads the uri's content, so it runs on the IO dispatcher; a null result
                // fails this image.
                UploadUriCopier(this@ComplaintImageViewModel, rawUri).copyToCache()
            } ?: error("读取凭证图片失败")
            val dto = try {
                apiCaller.requireData { ImageUploadCoroutine2(this@ComplaintImageViewModel, part)() }
            } finally {
                // Deletion also runs on IO and still happens when the upload throws.
                withContext(Dispatchers.IO) { runCatching { part.file.delete() } }
            }
            ComplaintImagePayload(
                originUrl = dto.originUrl,
                thumbUrl = dto.thumbUrl,
                width = dto.width,
                height = dto.height,
            )
        }
    }

}
