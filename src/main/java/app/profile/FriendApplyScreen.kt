package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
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
    Column(Modifier.fillMaxSize()) {
        ProfileTopBar("申请倾听", onBack = onBack)
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 18.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text(state.targetNickName.ifBlank { "ID: $userId" }, color = AppColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            Text("验证消息", color = AppColors.textSecondary, fontSize = 13.sp)
            FriendApplyContent(0, state) { text -> if (text.length <= 100) viewModel.mutableState.update { it.copy(message = text) } }
            Text("设置备注（可选）", color = AppColors.textSecondary, fontSize = 13.sp)
            FriendApplyContent(1, state) { text -> viewModel.mutableState.update { it.copy(remark = text) } }
            if (!state.error.isNullOrBlank()) Text(state.error.orEmpty(), color = AppColors.errorText, fontSize = 12.sp)
            Button(
                onClick = { viewModel.viewModelScope.launch { FriendApplyAction(viewModel, viewModel.state.value).perform() } },
                enabled = !state.sending && state.message.isNotBlank() && userId > 0L,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(if (state.sending) "发送中..." else "发送申请 🌿") }
        }
    }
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
