/*
 * Ties a search field to ChatStore: each edit writes the query into the store's state and either
 * clears the results or calls search, and the list below recomposes from state.results.
 * ConversationTitleUpdater gets the conversation id and title once per conversation. A tap on a
 * hit passes the state's conversation id and title, with the row's server id, to onOpenResult.
 */
package app.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.update

/**
 * chat/history/{conversationId}/{title} ("聊天记录"): searches the conversation's cached messages
 * (ChatStore.search, at most 60 hits); a tapped hit goes to onOpenResult with its server id.
 */
@Composable
fun ChatHistorySearchScreen(
    conversationId: String,
    title: String,
    onBack: () -> Unit,
    onOpenResult: (String, String, Long?) -> Unit,
) {
    val viewModel: ChatStore = hiltViewModel()
    val state by viewModel.state.collectAsState()
    // Keyed on conversationId only, so a new title with the same id does not rerun the update.
    LaunchedEffect(conversationId) { ConversationTitleUpdater(viewModel, conversationId, title).update() }
    Column(Modifier.fillMaxSize()) {
        ProfileTopBar("聊天记录", onBack = onBack)
        OutlinedTextField(
            value = state.query,
            onValueChange = { text ->
                // The query is capped at 60 characters; a blank one clears the results.
                val query = text.take(60)
                viewModel._state.update { it.copy(query = query) }
                if (query.isBlank()) viewModel._state.update { it.copy(results = emptyList()) } else viewModel.search(query)
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            singleLine = true,
            label = { Text("搜索") },
        )
        // The status line shows only while a non-blank query has no hits: 搜索中... while loading,
        // else the not-found text quoting the query.
        if (state.query.isNotBlank() && state.results.isEmpty()) {
            Text(if (state.loading) "搜索中..." else "没有找到“${state.query}”相关的记录", color = AppColors.textSecondary, fontSize = 13.sp, modifier = Modifier.padding(16.dp))
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // localId is the item key, so it has to be unique within results; repeated keys make
            // LazyColumn throw.
            items(state.results, key = { it.localId }) { row ->
                Column(Modifier.fillMaxWidth().clickable { onOpenResult(state.conversationId, state.title, row.serverId) }.padding(horizontal = 16.dp, vertical = 10.dp)) {
                    // sendTime is read as epoch milliseconds and printed in the device's default
                    // time zone, after the sender name and two spaces.
                    Text(row.showName + "  " + SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(row.sendTime)), color = AppColors.textSecondary, fontSize = 12.sp)
                    Text(row.previewText, color = AppColors.textPrimary, fontSize = 14.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }
}
