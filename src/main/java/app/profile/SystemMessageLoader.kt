package app.profile

import android.util.Base64
import kotlinx.coroutines.flow.update

class SystemMessageLoader(
    private val messageId: Long,
    private val sendTime: Long,
    private val viewModel: ChatHistoryViewModel,
    private val title: String
) {
    suspend fun load() {
        // A non-positive message id skips the request entirely and reports an error in state.
        if (messageId <= 0) {
            viewModel.mutableState.update {
                it.copy(
                    loading = false,
                    title = title.ifBlank { "系统通知" },
                    sendTime = sendTime,
                    error = "通知参数无效"
                )
            }
            return
        }
        // The title here may be blank; the default title is applied only once loading ends.
        viewModel.mutableState.update {
            it.copy(
                loading = true,
                title = title,
                sendTime = sendTime,
                error = null
            )
        }
        val loaded = runCatching {
            viewModel.apiCaller.requireData {
                SystemContentFetcher(viewModel, messageId).invoke()
            }
        }
        loaded.onSuccess { content ->
            // Rich text is Base64-encoded; the raw value is kept if decoding fails
            val html = content.richText?.takeIf { it.isNotBlank() }?.let { raw ->
                runCatching { String(Base64.decode(raw, Base64.DEFAULT), Charsets.UTF_8) }
                    .getOrDefault(raw)
            }.orEmpty()
            // Missing or blank richText gives empty html. externalOpened is kept, so a reload
            // does not open the link again.
            viewModel.mutableState.update {
                it.copy(
                    loading = false,
                    title = title.ifBlank { "系统通知" },
                    contentType = content.contentType ?: 0,
                    richHtml = html,
                    externLink = content.externLink.orEmpty(),
                    sendTime = sendTime,
                    error = null
                )
            }
        }.onFailure { error ->
            viewModel.mutableState.update {
                // The title and sendTime set before the request are kept.
                it.copy(
                    loading = false,
                    error = error.message ?: "通知加载失败"
                )
            }
        }
    }
}
