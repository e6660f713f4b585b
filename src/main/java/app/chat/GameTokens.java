package app.chat;

import java.util.List;

public abstract class GameTokens {
    public static final List rpsHands;
    public static final List rpsNames;

    public static final A5.o_2 dicePattern = new A5.o_2("#dice:([1-6]);");

    /**
     * The captured digit 0 to 2 indexes rpsNames and rpsHands, which must stay in matching order.
     */
    public static final A5.o_2 rpsPattern = new A5.o_2("#rps:([0-2]);");

    public static final U3.v_2 choices = U3.k_2.b(new ChoicesInitializer(0));

    static {
        rpsNames = V3.E_2.h(new String[]{"\u77f3\u5934", "\u526a\u5200", "\u5e03"});
        rpsHands = V3.E_2.h(new String[]{"\u270a", "\u270c", "\u270b"});
    }
}
