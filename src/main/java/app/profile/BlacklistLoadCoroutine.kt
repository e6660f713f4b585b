/*
 * Loads the blacklist through the view model's API caller and publishes the outcome into the view
 * model's shared state flow. It first marks the state as loading and clears any error. On success
 * it replaces the whole state with one row per entry, each labelled from its create time parsed
 * and formatted in Asia/Shanghai time. On failure it keeps the existing rows and stores only the
 * error text.
 */
package app.profile

import app.util.resolveImageUrl
import com.obmevio.kxmysc.android.core.network.dto.BlacklistUserDto
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class BlacklistLoadCoroutine(
    private val viewModel: BlacklistViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableState.update { it.copy(loading = true, error = null) }
        // runCatching turns any exception thrown by requireData into a failed Result, so exactly
        // one of the two branches below updates the state.
        val result: Result<List<BlacklistUserDto>> = runCatching {
            viewModel.apiCaller.requireData(viewModel.FetchBlacklistTask())
        }
        result.onSuccess { dtos ->
            viewModel.mutableState.update {
                // The state is rebuilt from the constructor instead of copied, so no field from
                // the previous state carries over.
                ProfileBlacklistUiState(
                    false,
                    dtos.map { dto ->
                        val createTime = dto.createTime
                        // A null or blank create time gives no timestamp. A string that does not
                        // match the seconds pattern also gives null, because the parse error is
                        // caught.
                        val blockedAt: Long? = if (!createTime.isNullOrBlank()) {
                            val parser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).apply {
                                timeZone = TimeZone.getTimeZone("Asia/Shanghai")
                            }
                            runCatching { parser.parse(createTime)?.time }.getOrNull()
                        } else {
                            null
                        }
                        // The label keeps only minute precision and uses the same zone as the
                        // parser. When there is no timestamp the label is empty.
                        val label = if (blockedAt != null) {
                            val formatted = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).apply {
                                timeZone = TimeZone.getTimeZone("Asia/Shanghai")
                            }.format(blockedAt)
                            "拉黑于 " + formatted
                        } else {
                            ""
                        }
                        BlacklistRowUi(
                            dto,
                            resolveImageUrl(dto.headImageThumb, dto.headImage, viewModel.networkConfig),
                            label,
                            false,
                            true
                        )
                    },
                    null
                )
            }
        }
        // Failure only touches the loading and error fields, so rows from an earlier load stay
        // visible. A fixed fallback text is used when the exception has no message.
        result.exceptionOrNull()?.let { e ->
            viewModel.mutableState.update {
                it.copy(loading = false, error = e.message ?: "加载失败")
            }
        }
    }

}
