package app.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.theme.AppColors
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The greeting a new request starts with; FriendApplyLoadSelfNickname puts the user's name in. */
private const val DEFAULT_GREETING = "你好，我是摸鱼人，想加你为好友~"

/**
 * friend/apply/{userId} ("申请倾听"): a greeting (at most 100 characters) and an optional remark name,
 * sent by FriendApplyAction; a sent request closes the page.
 */
@Composable
fun FriendApplyScreen(userId: Long, onBack: () -> Unit) {
    val viewModel: FriendViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    LaunchedEffect(userId) {
        viewModel.mutableState.update { it.copy(targetUserId = userId, message = it.message.ifBlank { DEFAULT_GREETING }) }
        viewModel.viewModelScope.launch { FriendApplyFlow(viewModel, userId)() }
        viewModel.viewModelScope.launch { FriendApplyLoadSelfNickname(viewModel).run() }
    }
    LaunchedEffect(viewModel) { viewModel.events.collect { onBack() } }
    FriendApplyContent2(
        onNavigateBack = onBack,
        state = state,
        enabled = !state.sending && state.message.isNotBlank() && userId > 0L,
        onSubmit = { viewModel.viewModelScope.launch { FriendApplyAction(viewModel, viewModel.state.value).perform() } },
        onVerifyChange = { text -> if (text.length <= 100) viewModel.mutableState.update { it.copy(message = text) } },
        onRemarkChange = { text -> viewModel.mutableState.update { it.copy(remark = text) } },
    )()
}

/** Decoration of FriendApplyContent's fields: a hint (0 the greeting, else the remark) while empty. */
@Composable
internal fun FriendApplyFieldDecoration(state: FriendApplyUiState, field: Int, innerTextField: @Composable () -> Unit) {
    Box {
        val empty = if (field == 0) state.message.isEmpty() else state.remark.isEmpty()
        if (empty) Text(if (field == 0) "写点什么介绍一下自己" else "给对方设置一个备注名", color = AppColors.textHint, fontSize = 15.sp)
        innerTextField()
    }
}
