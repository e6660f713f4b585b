/*
 * Builds a coroutine block that rejects a non-positive friend id by clearing loading and setting
 * an error message in the state. Otherwise it launches RefreshFriendRemark in the view model's
 * scope.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

fun LoadFriendDetailTask(viewModel: FriendViewModel2, friendId: Long): suspend CoroutineScope.() -> Unit {
    return {
        if (friendId <= 0) {
            viewModel.mutableState.update { it.copy(loading = false, error = "缺少好友信息，请返回重进") }
        } else {
            viewModel.viewModelScope.launch(block = RefreshFriendRemark(viewModel, friendId))
        }
    }
}
