/*
 * Builds the review list rows and merges one loaded page into a HollowReviewSlice, tracking the
 * page number and whether the end is reached.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.obmevio.kxmysc.android.core.network.dto.GroupApplyDto

/** 列表内容：顶部一项，随后每条记录一项。 */
internal fun recordListContent(
    records: List<GroupApplyDto>,
    loading: Boolean
): LazyListScope.() -> Unit = {
    item { HollowReviewHeader(loading) }
    items(records) { record -> HollowReviewRow(record) }
}

/** 合并一页加载结果：追加或替换记录，不足 20 条时视为已到底。 */
internal class RecordListLambda(
    private val records: List<GroupApplyDto>,
    private val hasMore: Boolean
) : Function1<HollowReviewSlice, HollowReviewSlice> {
    override fun invoke(current: HollowReviewSlice): HollowReviewSlice {
        // When hasMore is true the page is appended; when false it replaces the records, so an
        // empty page clears the list.
        val nextRecords = if (hasMore) current.records + records else records
        // At page 3, a 20-record page gives page 4 and endReached false; 7 records keep page 3 and
        // set endReached true.
        return HollowReviewSlice(
            records = nextRecords,
            page = if (records.size < 20) current.page else current.page + 1,
            endReached = records.size < 20,
            loading = false
        )
    }
}
