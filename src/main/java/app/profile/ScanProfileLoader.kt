/*
 * Fetches the current user and builds a scan link from the configured base URL and the user id. It
 * then writes the profile fields, the link and a status hint into the user view model's state. A
 * failed request sets a failure hint and an error instead.
 */
package app.profile

import app.util.resolveImageUrl
import kotlinx.coroutines.flow.update

class ScanProfileLoader(private val viewModel: UserViewModel) {
    suspend fun load() {
        viewModel._mutableState.update { it.copy(loading = true, error = null) }
        val loaded = runCatching { viewModel.apiCaller.requireData { viewModel.userApi.self() } }
        loaded.onSuccess { me ->
            val base = viewModel.networkConfig.scanBaseUrl
            // The link stays empty when the base is blank or the id is not positive. Otherwise
            // scan and userId are appended with & or ? depending on whether the base already has a
            // query: a base ending in ?a=1 with id 7 gives ?a=1&scan=1&userId=7.
            val url = if (base.isBlank() || me.id <= 0) {
                ""
            } else if (base.contains("?")) {
                "$base&scan=1&userId=${me.id}"
            } else {
                "$base?scan=1&userId=${me.id}"
            }
            // The blank-base check comes first, so it wins over a bad id, matching the empty-link
            // cases above.
            val hint = when {
                base.isBlank() -> "请在构建配置中配置 SCAN_URL"
                me.id <= 0 -> "无法获取账号信息"
                else -> "加载中..."
            }
            viewModel._mutableState.update {
                it.copy(
                    loading = false,
                    userId = me.id,
                    nickName = me.nickName.ifBlank { me.userName },
                    sex = me.sex ?: 0,
                    avatarUrl = resolveImageUrl(me.headImageThumb, me.headImage, viewModel.networkConfig),
                    scanUrl = url,
                    loadHint = hint
                )
            }
        }.onFailure { error ->
            viewModel._mutableState.update {
                it.copy(
                    loading = false,
                    loadHint = "加载失败，请稍后重试",
                    error = error.message ?: "加载失败"
                )
            }
        }
    }
}
