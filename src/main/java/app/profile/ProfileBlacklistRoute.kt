/*
 * Shows the blacklist from BlacklistViewModel's state flow and lets each entry be removed. Loading
 * starts on entry through LaunchInitSuspend. The refresh button and the row switches launch their
 * work in the view model's scope rather than the composable's, so that work keeps running if the
 * page leaves. The list is always composed, and a loading or empty notice appears above it only
 * while there are no rows.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.theme.AppColors
import kotlinx.coroutines.launch

/**
 * The blacklist page (profile/blacklist): the blocked users, each with a switch; turning it off
 * takes the user off the blacklist (BlacklistRowRemover).
 */
@Composable
fun profileBlacklistRoute(onBack: () -> Unit) {
    val viewModel: BlacklistViewModel = hiltViewModel()
    val state by viewModel.mutableState.collectAsState()
    // Keyed on Unit, so it runs once each time the page enters composition, not on recomposition.
    LaunchedEffect(Unit) { LaunchInitSuspend(viewModel).launchInit() }
    Column(Modifier.fillMaxSize()) {
        ProfileTopBar("黑名单", onBack = onBack)
        state.error?.let { Text(it, color = AppColors.errorText, fontSize = 12.sp, modifier = Modifier.padding(horizontal = 16.dp)) }
        // The loading text shows only before any rows exist; a reload with rows already present
        // shows none.
        if (state.loading && state.rows.isEmpty()) {
            Text("加载中...", color = AppColors.textSecondary, fontSize = 13.sp, modifier = Modifier.padding(16.dp))
        } else if (state.rows.isEmpty()) {
            Column(Modifier.padding(16.dp)) {
                Text("黑名单为空", color = AppColors.textSecondary, fontSize = 13.sp)
                // Refresh is offered only in the empty state.
                TextButton(onClick = { viewModel.viewModelScope.launch(block = BlacklistLoadCoroutine(viewModel)) }) { Text("刷新") }
            }
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // Rows are keyed by userId, so each user should appear only once in state.rows.
            items(state.rows, key = { it.dto.userId }) { row ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        // A null nickname falls back to the user id.
                        Text(row.dto.nickName ?: row.dto.userId.toString(), color = AppColors.textPrimary, fontSize = 15.sp)
                        Text(row.timeLabel, color = AppColors.textSecondary, fontSize = 12.sp)
                    }
                    // Only turning the switch off acts; turning it on does nothing. The switch is
                    // disabled while its row is busy, and its position always follows row.switchOn
                    // from the state.
                    Switch(
                        checked = row.switchOn,
                        enabled = !row.busy,
                        onCheckedChange = { on -> if (!on) viewModel.viewModelScope.launch { BlacklistRowRemover(viewModel, row.dto.userId)(this) } },
                    )
                }
            }
        }
    }
}
