/*
 * Fills a LazyListScope with one entry per element of `items`, and `kind` picks between two
 * setups. Each setup derives item keys and content types from the index and the element. Each also
 * wraps the row content in a composable lambda that receives `items` and `itemContent`. The
 * non-zero kind also appends a footer after the rows.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.profile.FooterLambdas
import app.profile.IndexedItemCallback
import app.profile.ListItemGetter
import app.profile.SystemMessageItem

/**
 * Instances are passed as the content block of a lazy list.
 */
class LazyListBuilder(
    private val items: List<Any?>,
    private val itemContent: (Any?) -> Unit,
    private val kind: Int
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        when (kind) {
            0 -> {
                lazyListScope.items(
                    count = items.size,
                    key = ItemIndexMapper(SelectorLambda(1), items),
                    contentType = ItemIndexLambda(items),
                    itemContent = composableLambdaInstance(
                        -1091073711,
                        true,
                        ErrorRecoveryCoroutine(items, itemContent)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            else -> {
                // Uses its own key, content-type and row classes, and passes `items` to the row
                // content twice.
                lazyListScope.items(
                    count = items.size,
                    key = IndexedItemCallback(SelectorLambda(8), items),
                    contentType = ListItemGetter(items),
                    itemContent = composableLambdaInstance(
                        -1091073711,
                        true,
                        SystemMessageItem(items, items, itemContent)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                // Added after the indexed items, so it renders last.
                lazyListScope.item(content = FooterLambdas.footerLambdaTwo)
            }
        }
    }
}
