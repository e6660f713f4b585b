package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.component.GroveGlassCard
import kotlinx.coroutines.delay

/**
 * Each label is shown on screen, while its value is sent to updatePreference and matched exactly
 * against state.fontSize. If the stored size matches no value, no chip is highlighted.
 */
private val fontSizeOptions = listOf(FontOption("小", "small"), FontOption("中", "medium"), FontOption("大", "large"))

@Composable
internal fun ProfilePreferencesRoute(onBack: () -> Unit, viewModel: SettingsViewModel = viewModel()) {
    val state by viewModel.state.collectAsState()
    // Keyed on Unit, so settings load once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadSettings() }
    Box(Modifier.fillMaxSize().background(Color(0xFFF0F7FB))) {
        Column(Modifier.fillMaxSize()) {
            ProfileTopBar("偏好设置", onBack = onBack)
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 18.dp, vertical = 12.dp)) {
                // While loading, the whole list is hidden, including any error or notice.
                if (state.loading) Text("加载中...", fontSize = 12.sp, color = Text2, modifier = Modifier.padding(top = 20.dp))
                else {
                    val error = state.error
                    val notice = state.actionNotice
                    // An error takes the place of the action notice
                    if (!error.isNullOrBlank()) {
                        Text(error, color = Danger, fontSize = 12.sp, modifier = Modifier.padding(bottom = 6.dp))
                    } else if (!notice.isNullOrBlank()) {
                        Text(notice, color = Success, fontSize = 12.sp, modifier = Modifier.padding(bottom = 6.dp))
                        // Keyed on the notice, so a new notice restarts the 1800 ms timer. If an
                        // error replaces it, the effect is cancelled and the notice stays until it
                        // shows again.
                        LaunchedEffect(state.actionNotice) { delay(1800); viewModel.clearActionNotice() }
                    }
                    SectionLabel("消息与提醒")
                    GroveGlassCard(cornerRadius = 24.dp) {
                        PreferenceSwitchRow("通知", Color(0xFF7F56D9), "消息通知", state.notifMessage) { viewModel.updateNotification(type = "message", enabled = it) }
                        PreferenceSwitchRow("通知", Color(0xFF12B76A), "内容/邀请通知", state.notifInvite) { viewModel.updateNotification(type = "invite", enabled = it) }
                        PreferenceSwitchRow("通知", Color(0xFFF79009), "静音通知", state.notifMute) { viewModel.updateNotification(type = "mute", enabled = it) }
                        PreferenceSwitchRow("语音", Color(0xFF175CD3), "消息提示音", state.soundMessage) { viewModel.updateSound(type = "message", enabled = it) }
                        // The preview toggle sits in this card but goes through
                        // updateMessagePrivacy, not updateSound.
                        PreferenceSwitchRow("语音", Color(0xFF039855), "消息预览", state.msgPreview) { viewModel.updateMessagePrivacy(type = "preview", enabled = it) }
                    }
                    SectionLabel("字体大小")
                    GroveGlassCard(cornerRadius = 24.dp) {
                        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                            fontSizeOptions.forEach { option ->
                                val selected = state.fontSize == option.value
                                // A 999.dp radius gives a full pill shape at any chip height.
                                Surface(shape = RoundedCornerShape(999.dp), color = if (selected) Blue.copy(alpha = 0.12f) else Color.Unspecified) {
                                    Text(option.label, fontSize = 12.sp, color = if (selected) Blue else Text2, modifier = androidx.compose.ui.Modifier.clickable { viewModel.updatePreference(field = "fontSize", value = option.value) }.padding(horizontal = 12.dp, vertical = 7.dp))
                                }
                            }
                        }
                    }
                    Spacer(Modifier.height(20.dp))
                }
            }
        }
    }
}

@Composable
fun PreferenceSwitchRow(label: String, color: Color, title: String, checked: Boolean, enabled: Boolean = true, onCheckedChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the leftover width to the icon and title, so the Switch keeps its size
        // at the end of the row.
        Row(Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Surface(Modifier.size(32.dp), shape = RoundedCornerShape(10.dp), color = color) {
                Box(contentAlignment = Alignment.Center) {
                    Text(label, color = Color.White, fontSize = 12.sp)
                }
            }
            Text(title, color = Text1, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        }
        Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
    }
}

@Composable
fun SectionLabel(text: String) = Text(text, color = Text3, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(start = 4.dp, top = 18.dp, bottom = 8.dp))
