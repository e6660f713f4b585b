/*
 * Renders the preferences screen: a top bar with a back action above a scrolling column. While the
 * state is loading, the column shows only a loading text; otherwise it shows an error or a
 * short-lived notice, then two titled cards of settings content. State is collected from the view
 * model's flow, a startup task runs once on entry, and the notice clears itself after a delay.
 * Also defines a switch row with an icon tile and a section heading style, which the settings
 * content can reuse.
 */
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
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppColors.danger as Danger
import app.theme.AppColors.textPrimary as Text1
import app.theme.AppColors.textSecondary as Text2
import app.theme.AppColors.textTertiary as Text3
import app.ui.component.GroveGlassCard
import kotlinx.coroutines.delay

/**
 * Each label is shown on screen, while its value is sent to setFontSize and matched exactly
 * against state.fontSize. If the stored size matches no value, no chip is highlighted.
 */
internal val fontSizeOptions = listOf(FontOption("小", "small"), FontOption("中", "medium"), FontOption("大", "large"))

/** Colour of the action notice. */
private val Success = Color(0xFF2E9C6B)

@Composable
internal fun ProfilePreferencesRoute(onBack: () -> Unit, viewModel: SettingsViewModel2 = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    // Keyed on Unit, so the startup task runs once when the route enters composition and is not
    // restarted by recompositions.
    LaunchedEffect(Unit) { StartupLauncher(viewModel).start() }
    Box(Modifier.fillMaxSize().background(Color(0xFFF0F7FB))) {
        Column(Modifier.fillMaxSize()) {
            ProfileTopBar("偏好设置", onBack = onBack)
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 18.dp, vertical = 12.dp)) {
                // While loading, only this text appears; errors, notices and both cards wait until
                // loading ends.
                if (state.loading) Text("加载中...", fontSize = 12.sp, color = Text2, modifier = Modifier.padding(top = 20.dp))
                else {
                    val error = state.error
                    val notice = state.actionNotice
                    // An error takes the place of the action notice
                    if (!error.isNullOrBlank()) {
                        Text(error, color = Danger, fontSize = 12.sp, modifier = Modifier.padding(bottom = 6.dp))
                    } else if (!notice.isNullOrBlank()) {
                        Text(notice, color = Success, fontSize = 12.sp, modifier = Modifier.padding(bottom = 6.dp))
                        // Keyed on the notice text, so a new notice restarts the 1800 ms timer. If
                        // an error appears first, this branch leaves composition and the effect is
                        // cancelled before the notice is cleared.
                        LaunchedEffect(state.actionNotice) { delay(1800); viewModel.clearActionNotice() }
                    }
                    SectionLabel("消息与提醒")
                    GroveGlassCard(cornerRadius = 24.dp) {
                        // Builds the content object and invokes it at once; the two cards differ
                        // only in the last argument, 0 here and 1 in the font-size card.
                        ProfilePreferencesContent(viewModel, viewModel.state.collectAsState(), 0)()
                    }
                    SectionLabel("字体大小")
                    GroveGlassCard(cornerRadius = 24.dp) {
                        ProfilePreferencesContent(viewModel, viewModel.state.collectAsState(), 1)()
                    }
                    Spacer(Modifier.height(20.dp))
                }
            }
        }
    }
}

/**
 * Row with a coloured icon tile and a title on the left and a switch on the right; it holds no
 * state, so checked must come from the caller and be updated through onCheckedChange.
 */
@Composable
fun PreferenceSwitchRow(icon: String, iconBackground: Color, title: String, checked: Boolean, enabled: Boolean = true, onCheckedChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f gives the icon and title all leftover width, which keeps the switch pinned to
        // the right edge even with long titles.
        Row(Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Surface(Modifier.size(32.dp), shape = RoundedCornerShape(10.dp), color = iconBackground) {
                Box(contentAlignment = Alignment.Center) {
                    Text(icon, color = Color.White, fontSize = 12.sp)
                }
            }
            Text(title, color = Text1, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        }
        // When enabled is false, the switch ignores taps and onCheckedChange is not called.
        Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
    }
}

/**
 * Its 18 dp top padding is what separates one card from the next section's heading.
 */
@Composable
fun SectionLabel(text: String) = Text(text, color = Text3, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(start = 4.dp, top = 18.dp, bottom = 8.dp))
