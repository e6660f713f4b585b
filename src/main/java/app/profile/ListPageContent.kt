/*
 * Fills a LazyListScope with one ListItemRow per item, followed by at most one footer. The footer
 * is a loading row while isLoading, otherwise an end row once the list is finished and not empty.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.chat2.SelectorLambda
import app.network.NetworkConfig

class ListPageContent<T>(
    private val items: List<T>,
    private val isLoading: Boolean,
    private val isEnd: Boolean,
    private val networkConfig: NetworkConfig,
    private val onItemClick: (T) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            val keySelector = SelectorLambda(7)
            // Lazy list keys must be unique, so keySelector has to give each item a distinct key.
            items(items, key = keySelector) { item ->
                ListItemRow(item, networkConfig, onItemClick)
            }
            if (isLoading) {
                item(key = "loading", content = ScreenLambdas.screenLambdaTwo())
            } else if (isEnd && items.isNotEmpty()) {
                item(key = "end", content = ScreenLambdas.screenLambdaThree())
            }
        }
    }
}
