/*
 * Renders the notice at a given index as a SquareNoticeItem and hands that same notice to the
 * click callback. The index must lie within items.
 */
package app.profile

import androidx.compose.runtime.Composable
import app.network.NetworkConfig
import com.obmevio.kxmysc.android.core.network.dto.SquareNoticeDto

internal class NoticeListItemContent(
    private val items: List<SquareNoticeDto>,
    private val resolver: NetworkConfig,
    private val onNoticeClick: (SquareNoticeDto) -> Unit
) {
    @Composable
    operator fun invoke(index: Int) {
        val notice = items[index]
        SquareNoticeItem(notice = notice, resolver = resolver) {
            onNoticeClick(notice)
        }
    }
}
