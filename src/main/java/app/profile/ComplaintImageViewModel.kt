/*
 * Holds the complaint form as a StateFlow and changes it through small update methods. The UI
 * edits the form with selectReason, updateContent, addImages and removeImage. submit checks the
 * chosen reason against complaintTypes, then runs SubmitComplaintAction in viewModelScope.
 * uploadImages turns stored URI strings into ComplaintImagePayload values. Helper classes receive
 * this view model itself, so they read its APIs and write mutableState directly.
 */
package app.profile

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiCaller
import com.obmevio.kxmysc.android.core.network.api.ComplaintApi
import com.obmevio.kxmysc.android.core.network.api.UploadApi
import com.obmevio.kxmysc.android.core.network.dto.ComplaintImagePayload
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ComplaintImageViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val apiCaller: ApiCaller,
    val complaintApi: ComplaintApi,
    val uploadApi: UploadApi,
) : ViewModel() {

    /**
     * Left public so helpers such as SubmitComplaintAction and ReportTargetChecker can update the
     * form; the UI should observe state.
     */
    val mutableState = MutableStateFlow(ReportInitiateUiState())
    val state: StateFlow<ReportInitiateUiState> = mutableState.asStateFlow()

    // Copies each image into an upload part, uploads it and always removes the part afterwards.
    internal suspend fun uploadImages(uris: List<String>): List<ComplaintImagePayload> {
        if (uris.isEmpty()) return emptyList()
        // Images upload one after another; a failure on any image throws and stops the rest, and
        // images already uploaded are not undone.
        return uris.map { rawUri ->
            val part = withContext(Dispatchers.IO) {
                UploadUriCopier(this@ComplaintImageViewModel, rawUri).copyToCache()
            } ?: error("读取凭证图片失败")
            val dto = try {
                apiCaller.requireData { ImageUploadCoroutine2(this@ComplaintImageViewModel, part)() }
            } finally {
                // NonCancellable lets the cache copy be deleted even if the coroutine is
                // cancelled; runCatching keeps a delete failure from hiding the upload's own
                // exception.
                withContext(NonCancellable + Dispatchers.IO) { runCatching { part.file.delete() } }
            }
            ComplaintImagePayload(
                originUrl = dto.originUrl,
                thumbUrl = dto.thumbUrl,
                width = dto.width,
                height = dto.height,
            )
        }
    }

    /** 记下举报对象；id 不为正或名称为空时给出错误 */
    fun ensureTargetAccess(targetType: Int, targetId: Long, targetName: String?) =
        ReportTargetChecker(this, targetType, targetId, targetName.orEmpty()).check()

    fun selectReason(reason: Int) = mutableState.update { it.copy(selectedReason = reason) }

    /** 描述最多 200 字 */
    fun updateContent(value: String) = mutableState.update { it.copy(content = value.take(200)) }

    /** 追加选中的图片（去重，最多 9 张，超出时提示） */
    fun addImages(uris: List<Uri>) {
        val added = uris.map { it.toString() }
        if (added.isEmpty()) return
        mutableState.update { current ->
            val images = (current.imageUris + added).distinct()
            current.copy(
                imageUris = images.take(9),
                error = if (images.size > 9) "最多可上传 9 张图片" else null,
                actionNotice = null,
            )
        }
    }

    fun removeImage(uri: String) = mutableState.update { it.copy(imageUris = it.imageUris - uri) }

    /** 提交举报：需已选举报类型；提交中不重复提交 */
    fun submit() {
        val form = state.value
        // Blocks a second submit while the flag is set.
        if (form.submitting) return
        // A reason counts only if its code is in complaintTypes; otherwise the user is asked to
        // pick a type.
        val reason = complaintTypes.firstOrNull { it.code == form.selectedReason }
        if (reason == null) {
            mutableState.update { it.copy(error = "请选择举报类型") }
            return
        }
        // Passes the form as read at call time, so later edits do not reach this submission.
        viewModelScope.launch { SubmitComplaintAction(this@ComplaintImageViewModel, form, reason.label)(this) }
    }

    fun consumeActionNotice() = mutableState.update { it.copy(actionNotice = null) }
}
