package app.chat2;

import java.util.Comparator;

/**
 * Orders TokenMatch items by range.a; other element types throw.
 */
public final class ItemOrderComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return X3.b_2.a(((TokenMatch) first).range.a, ((TokenMatch) second).range.a);
    }
}
