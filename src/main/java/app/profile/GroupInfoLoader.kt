/*
 * Loads one group's details into the view model's shared state, moving it from loading to either
 * filled or error. Each change is a compare-and-set retry loop, so a concurrent write to the state
 * is never overwritten with stale fields. A thrown or null fetch result sets the error and
 * returns; otherwise name, avatar, invite flag and scan link are written in one update.
 */
package app.profile

import app.util.resolveImageUrl

class GroupInfoLoader(private val viewModel: GroupViewModel, private val groupId: Long) {
    @JvmName("run")
    suspend fun run() {
        val state = viewModel._state
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, current.copy(loading = true, groupId = groupId, error = null))) {
                break
            }
        }
        val dto = runCatching {
            viewModel.apiCaller.requireData(GroupFetcher(viewModel, groupId)::invoke)
        }.getOrNull()
        if (dto == null) {
            while (true) {
                val current = state.value
                if (state.compareAndSet(current, current.copy(loading = false, error = "加载群信息失败"))) {
                    return
                }
            }
        }
        val scanUrlBase = viewModel.networkConfig.scanBaseUrl.trim()
        val scanQrUrl = if (scanUrlBase.isBlank()) {
            ""
        } else {
            // A base without '?' gives base?scan=1&groupId=7; a base already containing '?' joins
            // with '&' instead.
            val hasQuery = scanUrlBase.contains('?')
            val c = if (hasQuery) "&" else "?"
            "${scanUrlBase}${c}scan=1&groupId=$groupId"
        }
        while (true) {
            val current = state.value
            val updated = current.copy(
                loading = false,
                groupName = dto.name,
                groupAvatarUrl = resolveImageUrl(dto.headImageThumb, dto.headImage, viewModel.networkConfig),
                isAllowInvite = dto.isAllowInvite != false,
                scanUrl = scanQrUrl,
                error = null,
            )
            if (state.compareAndSet(current, updated)) {
                break
            }
        }
    }
}
