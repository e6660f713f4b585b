/*
 * Flow collector that receives list positions and calls onLoadMore when a position reaches the
 * last two items, unless finished is set.
 */
package app.profile;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoadMoreCollector implements FlowCollector {
    public final boolean finished;
    public final List items;
    public final Function0 onLoadMore;

    public LoadMoreCollector(boolean finished, List items, Function0 onLoadMore) {
        this.finished = finished;
        this.items = items;
        this.onLoadMore = onLoadMore;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // With 10 items, positions 8 and 9 call onLoadMore and position 7 does not. With an empty
        // list every position qualifies, and a repeated position calls onLoadMore again each time.
        int intValue = ((Number) value).intValue();
        // Load the next page once the visible index nears the end of the list
        if (!this.finished && intValue >= this.items.size() - 2) {
            this.onLoadMore.invoke();
        }
        return Unit.INSTANCE;
    }
}
