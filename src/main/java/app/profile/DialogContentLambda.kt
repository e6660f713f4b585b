/*
 * Renders the action control for a request card or dialog, picked by kind and disabled while an
 * action is pending. Kind 0 draws a right-aligned action button in a full-width row. Every other
 * kind passes the same callback and !pending to S0.f_2.k and differs only in the
 * DialogButtonContent kind it renders inside.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.common.Action0
import app.ui.groupsearch.actionButton

/**
 * kind 0: sent request card action row; 1: join dialog button; otherwise: redeem dialog button.
 */
internal class DialogContentLambda(
    private val kind: Int,
    private val pending: Boolean,
    private val onAction: Action0
) {
    @Composable
    operator fun invoke() {
        // Any kind other than 0 or 1 takes the else branch, so kind 2 and kind 7 look the same.
        when (kind) {
            0 -> Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // While pending, the label becomes "..." and the button is disabled, so a second
                // tap cannot fire onAction again.
                actionButton(if (pending) "..." else "撤回申请", danger = false, enabled = !pending, onClick = onAction)
            }
            // Join uses DialogButtonContent kind 0, while the else branch uses kind 1; the
            // numbering is shifted by one from this class's own kind.
            1 -> S0.f_2.k(
                onAction, null, !pending, null, null, null, null, null, null,
                { DialogButtonContent(kind = 0, pending = pending) }
            )
            else -> S0.f_2.k(
                onAction, null, !pending, null, null, null, null, null, null,
                { DialogButtonContent(kind = 1, pending = pending) }
            )
        }
    }
}
