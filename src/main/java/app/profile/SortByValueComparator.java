package app.profile;

import java.util.Comparator;

/**
 * Orders chat history results by send time, newest first.
 */
public final class SortByValueComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Second is passed before first, which reverses the ascending order. Both items must be
        // ChatHistoryResultUi, or the casts throw.
        return kotlin.comparisons.ComparisonsKt.compareValues(((ChatHistoryResultUi) second).getSendTime(), ((ChatHistoryResultUi) first).getSendTime());
    }
}
