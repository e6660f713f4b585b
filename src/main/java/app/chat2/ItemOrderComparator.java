package app.chat2;

import java.util.Comparator;

/**
 * Orders Match items by the start of their range; other element types throw.
 */
public final class ItemOrderComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Match) first).getRange().getFirst(), ((Match) second).getRange().getFirst());
    }
}
