/*
 * Builds the guide home tab from a profile flow and a local search keyword. The header reads
 * UserProfileViewModel.profile and calls onProfile on tap. The text field writes keyword, and each
 * recomposition filters a fixed list of nine name-to-callback pairs by it before the LazyColumn
 * shows the matches. Nothing leaves this function except through the ten callbacks.
 */
package app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.profile.GuideHomeLambda1
import app.profile.GuideHomeLambda2
import app.profile.UserProfileViewModel
import app.theme.AppColors
import app.ui.component.SoulAvatar

/**
 * The guide home ("guide/home" tab): my avatar and name from [UserProfileViewModel] (tap opens my profile),
 * a search box that filters the tools by name, and the nine AI/relax tools, each opening its route.
 */
@Composable
fun settingsRoute(
    onWeeklyReport: () -> Unit,
    onHighEq: () -> Unit,
    onMeetingSummary: () -> Unit,
    onLeaveNote: () -> Unit,
    onInterviewCoach: () -> Unit,
    onEmotionShred: () -> Unit,
    onWarmHollow: () -> Unit,
    onFoodPicker: () -> Unit,
    onWhiteNoise: () -> Unit,
    onProfile: () -> Unit,
) {
    val viewModel: UserProfileViewModel = hiltViewModel()
    val profile by viewModel.profile.collectAsState()
    // remember keeps the keyword across recompositions only; it starts empty, so all nine tools
    // show at first.
    var keyword by remember { mutableStateOf("") }
    // The pairs are rebuilt on each recomposition; their order is the display order, and these
    // Chinese names are what the keyword is matched against.
    val tools = listOf(
        "周报魔法师" to onWeeklyReport,
        "高情商回复" to onHighEq,
        "会议速览官" to onMeetingSummary,
        "请假条助手" to onLeaveNote,
        "面试题陪练" to onInterviewCoach,
        "情绪碎纸机" to onEmotionShred,
        "温柔树洞" to onWarmHollow,
        "今天吃什么" to onFoodPicker,
        "摸鱼白噪音" to onWhiteNoise,
    )
    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        // clickable comes before padding, so the whole padded header row is tappable, not just the
        // avatar and name.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onProfile).padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SoulAvatar(profile.displayName, profile.avatarUrl, size = 40.dp)
            Spacer(Modifier.width(12.dp))
            // A null display name falls back to 我的, while SoulAvatar still receives the raw
            // nullable name.
            Text(profile.displayName ?: "我的", color = AppColors.titleText, fontSize = 18.sp)
        }
        OutlinedTextField(
            value = keyword,
            onValueChange = { keyword = it },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            placeholder = GuideHomeLambda1,
            leadingIcon = GuideHomeLambda2,
            singleLine = true,
        )
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // A blank keyword keeps all nine; otherwise the trimmed keyword must occur in the
            // name, case-sensitively: " 周报 " keeps only 周报魔法师, and "助手" keeps only 请假条助手.
            items(tools.filter { keyword.isBlank() || it.first.contains(keyword.trim()) }) { (name, open) ->
                Text(
                    name,
                    modifier = Modifier.fillMaxWidth().clickable(onClick = open).padding(16.dp),
                    color = AppColors.textPrimary,
                    fontSize = 16.sp,
                )
                // Every shown row, the last included, gets a divider below it.
                HorizontalDivider(color = AppColors.divider)
            }
        }
    }
}
