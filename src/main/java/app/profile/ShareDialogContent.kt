/*
 * Renders the share-dialog body from the loading flag and the session list. It shows a spinner, an
 * empty label, or a scrollable list whose rows forward picks to onPick, and userCard only changes
 * spacing.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * Body of the share dialogs. Shows a loading spinner, an empty state, or the
 * list of target sessions.
 */
@Composable
private fun ShareDialogContent(
    sessions: List<ShareTargetSessionDto>,
    loading: Boolean,
    selectableOnly: Boolean,
    onPick: (ShareTargetSessionDto) -> Unit,
    loadingLabel: String,
    emptyLabel: String,
    userCard: Boolean,
) {
    // Loading is checked first, so any sessions are hidden while loading, and the empty label
    // appears only once loading is false.
    when {
        loading -> Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
            // With userCard the spacer is an 8dp square; otherwise only its height is set to 8dp.
            Spacer(if (userCard) Modifier.size(8.dp) else Modifier.height(8.dp))
            Text(loadingLabel, fontSize = 13.sp, color = AppColors.secondaryText)
        }
        sessions.isEmpty() -> Text(
            emptyLabel,
            fontSize = 13.sp, color = AppColors.secondaryText,
        )
        else -> LazyColumn(
            modifier = Modifier.heightIn(max = 320.dp),
            verticalArrangement = Arrangement.spacedBy(if (userCard) 6.dp else 8.dp),
        ) {
            // Each session becomes one ShareTargetRow. The LazyColumn caps its height at 320dp so
            // long lists scroll, and spaces rows 6dp apart for user cards and 8dp otherwise.
            items(sessions) { session ->
                ShareTargetRow(session = session, selectableOnly = selectableOnly, onPick = onPick)
            }
        }
    }
}
