/*
 * Lays out one lazy-list entry as a column holding an optional time tip above a notice card that
 * passes its message to onClick. The card's message comes from messages, but the gap check reads
 * timeline at the same index, so both lists must line up index by index.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.obmevio.kxmysc.android.core.network.dto.SystemMessageDto

class SystemMessageItem(
    private val messages: List<SystemMessageDto>,
    private val timeline: List<SystemMessageDto>,
    private val onClick: (SystemMessageDto) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val message = messages[index]
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A time tip precedes the first message and any message sent more than ten minutes after the previous one.
            if (index != 0) {
                val previous = timeline.getOrNull(index - 1)
                if (previous != null) {
                    // Throws if timeline has no entry at index.
                    val current = timeline[index]
                    // Null send times count as 0; for example, 1,000,000 then 1,700,000 ms differ
                    // by 700,000, above 600,000, so a tip shows.
                    if ((current.sendTime ?: 0L) - (previous.sendTime ?: 0L) > 600_000L) {
                        TimeTip(formatTimeStamp(message.sendTime ?: 0L))
                    }
                }
            } else {
                TimeTip(formatTimeStamp(message.sendTime ?: 0L))
            }
            NoticeCard(message) { onClick(message) }
        }
    }
}
