package app.ui.navigation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
class ResumeContinuation(private val source: BringIntoViewRequester) : suspend (CoroutineScope) -> Unit {
    /**
     * Asks the requester to bring its whole item into view (no rectangle given).
     */
    override suspend fun invoke(scope: CoroutineScope) {
        source.bringIntoView(null)
    }
}
