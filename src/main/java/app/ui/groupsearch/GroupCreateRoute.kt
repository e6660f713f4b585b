/*
 * Builds the group creation form as one scrolling column. Each field reads the collected uiState
 * and sends every keystroke, or chip tap, to the view model through an invoker. The create click
 * reads and writes the mutable state flow directly. It checks the name and then launches
 * GroupUpsertCoroutine in the view model's scope with a snapshot of the form. When createdGroupId
 * becomes set, the effect keyed on it passes the id to onCreated. All inputs and both buttons are
 * disabled while loading is true.
 */
package app.ui.groupsearch

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.profile.GroupChatViewModel
import app.profile.GroupUpsertCoroutine
import app.profile.ReferenceInvoker
import app.theme.AppColors
import app.ui.navigation.NavigationLambda
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Group creation ("group/create"): name, my remark of the group, my nickname in it, notice and a
 * member limit from the options [GroupChatViewModel] built from my permission, and an avatar picked
 * from the gallery (uploaded at once, NavigationLambda case 8). Create needs a name
 * and runs [GroupUpsertCoroutine]; once the group exists its id goes to [onCreated].
 */
@Composable
fun GroupCreateRoute(onBack: () -> Unit, onCreated: (Long) -> Unit) {
    val viewModel: GroupChatViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    // Keyed on the id, so onCreated runs once when the id turns non-null and again only if it
    // changes to another id. A null id does nothing.
    LaunchedEffect(state.createdGroupId) {
        state.createdGroupId?.let(onCreated)
    }
    // The create click reads form.value at tap time instead of the collected state, and it writes
    // validation errors straight into this flow.
    val form = viewModel.mutableUiState
    val context = LocalContext.current
    // Each setter is rebuilt on every recomposition and is called with the field's new text, or
    // with the tapped limit for the chip row.
    val setName = ReferenceInvoker(1, viewModel, GroupChatViewModel::class.java, "onNameChange", "onNameChange(Ljava/lang/String;)V", 0, 5)
    val setRemarkGroupName = ReferenceInvoker(1, viewModel, GroupChatViewModel::class.java, "onRemarkGroupNameChange", "onRemarkGroupNameChange(Ljava/lang/String;)V", 0, 6)
    val setRemarkNickName = ReferenceInvoker(1, viewModel, GroupChatViewModel::class.java, "onRemarkNickNameChange", "onRemarkNickNameChange(Ljava/lang/String;)V", 0, 7)
    val setNotice = ReferenceInvoker(1, viewModel, GroupChatViewModel::class.java, "onNoticeChange", "onNoticeChange(Ljava/lang/String;)V", 0, 8)
    val setMemberLimit = ReferenceInvoker(1, viewModel, GroupChatViewModel::class.java, "onMemberLimitChange", "onMemberLimitChange(I)V", 0, 9)
    // GetContent gives a null uri when the picker is closed without a choice, so only a real image
    // starts the upload, which also receives the context.
    val pickAvatar = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) NavigationLambda(8, viewModel, context)(uri)
    }
    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.background).verticalScroll(rememberScrollState()),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("返回") }
            Text("创建树洞", color = AppColors.textPrimary, fontSize = 18.sp)
        }
        val fieldModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
        TextButton(onClick = { pickAvatar.launch("image/*") }, enabled = !state.loading, modifier = fieldModifier) {
            // The label depends only on whether headImage in state is blank.
            Text(if (state.headImage.isNullOrBlank()) "选择头像" else "头像已上传，点此更换")
        }
        OutlinedTextField(state.name, { v -> setName(v) }, fieldModifier,
            enabled = !state.loading, label = { Text("树洞名称") }, singleLine = true)
        OutlinedTextField(state.remarkGroupName, { v -> setRemarkGroupName(v) }, fieldModifier,
            enabled = !state.loading, label = { Text("树洞备注") }, singleLine = true)
        OutlinedTextField(state.remarkNickName, { v -> setRemarkNickName(v) }, fieldModifier,
            enabled = !state.loading, label = { Text("我在树洞的昵称") }, singleLine = true)
        OutlinedTextField(state.notice, { v -> setNotice(v) }, fieldModifier,
            enabled = !state.loading, label = { Text("树洞公告") })
        Text("人数上限", modifier = Modifier.padding(horizontal = 16.dp), color = AppColors.textTertiary, fontSize = 13.sp)
        Row(modifier = Modifier.padding(horizontal = 16.dp)) {
            // Only the options held in state become chips. A chip shows as selected only when
            // memberLimit equals it, so a limit outside the options leaves every chip unselected.
            state.memberLimitOptions.forEach { limit ->
                FilterChip(
                    selected = state.memberLimit == limit,
                    onClick = { setMemberLimit(limit) },
                    label = { Text("$limit") },
                    modifier = Modifier.padding(end = 8.dp),
                )
            }
        }
        // Shows the blank-name message set below as well as any error the view model writes.
        state.error?.let { Text(it, modifier = Modifier.padding(horizontal = 16.dp), color = AppColors.error) }
        Button(
            onClick = {
                val current = form.value
                if (!current.loading) {
                    // isBlank also catches names made only of spaces. Such a name never reaches
                    // the coroutine; the error goes into the form and shows in the error text
                    // above.
                    if (current.name.isBlank()) {
                        form.update { it.copy(error = "请输入树洞名称") }
                    } else {
                        // current is the snapshot taken at the tap, so edits made after the tap
                        // are not part of this run.
                        viewModel.viewModelScope.launch(block = GroupUpsertCoroutine(viewModel, current))
                    }
                }
            },
            enabled = !state.loading,
            modifier = fieldModifier,
        ) { Text("创建") }
    }
}
