/*
 * Binds ProfileEditViewModel's uiState to a form with an avatar card with read-only rows, a card
 * of editable fields, messages and a save button. Field edits go straight into mutableUiState
 * through copy. A picked image's Uri goes to uploadAvatar, and the button calls save. Loading
 * starts once when the route enters composition.
 */
package app.profile

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppColors
import app.util.resolveImageUrl
import app.ui.component.SectionCard
import app.ui.component.SoulAvatar
import kotlinx.coroutines.flow.update

/**
 * 个人资料（profile/personal）：头像（点选图片上传）、账号与手机号（只读），昵称（2–12 位）、
 * 性别、个性签名可改，「保存」提交 PUT /user/update。
 */
@Composable
fun ProfilePersonalRoute(onBack: () -> Unit) {
    val viewModel: ProfileEditViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // GetContent gives null when the user backs out of the picker, and then no upload starts.
    val pickAvatar = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) viewModel.uploadAvatar(context, uri)
    }
    // load() is a suspend function, so it runs in this effect's coroutine and is cancelled if the
    // route leaves composition.
    LaunchedEffect(Unit) { viewModel.load() }
    ProfileRoutePage(title = "个人资料", onBack = onBack) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            SectionCard {
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    // Both avatar fields are passed, so an upload that writes headImageThumb or
                    // headImage changes the shown avatar on the next emission.
                    val avatarUrl = resolveImageUrl(state.headImageThumb, state.headImage, viewModel.networkConfig)
                    SoulAvatar(name = state.nickName, avatarUrl = avatarUrl, size = 80.dp, modifier = Modifier.clickable { pickAvatar.launch("image/*") })
                    Text(if (state.uploading) "上传中…" else "点击更换头像", color = AppColors.textHint, fontSize = 12.sp, modifier = Modifier.padding(top = 6.dp))
                }
                DetailRow("账号", state.userName)
                DetailRow("手机号", state.phone)
            }
            SectionCard {
                Text("昵称", color = AppColors.textSecondary, fontSize = 12.sp)
                PersonalCardFieldSlot(true, state) {
                    // The nickname setter also clears error and tip, so the 2–12 message that
                    // save() sets disappears once the user edits.
                    PersonalCardContent(state, { nick: String -> viewModel.mutableUiState.update { it.copy(nickName = nick, error = null, tip = null) } }, 0)()
                }
                Text("性别", color = AppColors.textSecondary, fontSize = 12.sp, modifier = Modifier.padding(top = 12.dp))
                // Changing sex, and likewise the signature below, clears only tip and leaves any
                // error in place.
                PersonalCardContent(state, { sex: Int -> viewModel.mutableUiState.update { it.copy(sex = sex, tip = null) } }, 1)()
                Text("个性签名", color = AppColors.textSecondary, fontSize = 12.sp, modifier = Modifier.padding(top = 12.dp))
                PersonalCardFieldSlot(false, state) {
                    PersonalCardContent(state, { text: String -> viewModel.mutableUiState.update { it.copy(signature = text, tip = null) } }, 2)()
                }
            }
            // Blank strings count as no message, and an error and a tip can show together.
            state.error?.takeIf { it.isNotBlank() }?.let { Text(it, color = AppColors.error, fontSize = 13.sp) }
            state.tip?.takeIf { it.isNotBlank() }?.let { Text(it, color = AppColors.primary, fontSize = 13.sp) }
            Button(
                onClick = viewModel::save,
                enabled = !state.loading && !state.saving && !state.uploading,
                modifier = Modifier.fillMaxWidth()
            ) { Text(if (state.saving) "保存中…" else "保存") }
        }
    }
}
