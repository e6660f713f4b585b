/*
 * Holds the text patterns and lookup lists for dice and rock-paper-scissors tokens in chat text.
 * The digit that rpsPattern captures, 0 to 2, is meant to index the three-entry rpsNames and
 * rpsHands lists, which share the same order.
 */
package app.chat;

import java.util.List;

public abstract class GameTokens {
    public static final List rpsHands;
    public static final List rpsNames;

    /**
     * Group 1 captures a single die face from 1 to 6.
     */
    public static final kotlin.text.Regex dicePattern = new kotlin.text.Regex("#dice:([1-6]);");

    public static final kotlin.text.Regex rpsPattern = new kotlin.text.Regex("#rps:([0-2]);");

    /**
     * Built by ChoicesInitializer on first access, not at class load.
     */
    public static final kotlin.Lazy choices = kotlin.LazyKt.lazy(new ChoicesInitializer(0));

    static {
        rpsNames = kotlin.collections.CollectionsKt.listOf(new String[]{"\u77f3\u5934", "\u526a\u5200", "\u5e03"});
        rpsHands = kotlin.collections.CollectionsKt.listOf(new String[]{"\u270a", "\u270c", "\u270b"});
    }
}
