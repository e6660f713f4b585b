/*
 * Loads the current user and fills the group chat state with a default name, avatar and the member
 * limit options the user's permission level allows. A failed load is ignored and leaves the state
 * unchanged.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.dto.UserDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class UserLimitsCoroutine(
    private val viewModel: GroupChatViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        runCatching<UserDto> { viewModel.apiCaller.requireData { SelfUserLoader2(viewModel).load() } }.onSuccess { user ->
            val permission = user.permission ?: 0
            // 权限等级越高，可选的成员上限越多
            val maxOptions = buildList {
                add(500)
                if (permission >= 1) add(1000)
                if (permission >= 2) add(2000)
                if (permission >= 3) add(3000)
                if (permission >= 4) add(5_000)
            }
            viewModel.mutableUiState.update {
                it.copy(
                    name = "${user.userName}创建的树洞",
                    headImage = user.headImage,
                    headImageThumb = user.headImageThumb,
                    permission = permission,
                    memberLimitOptions = maxOptions,
                )
            }
        }
    }
}
