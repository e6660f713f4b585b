/*
 * Re-invokes ConversationScreens.t with the captured UI state, flag, functions and four flag words
 * when Compose calls it with a Composer. The integer Compose passes in is ignored; all flags come
 * from the captured fields.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.screens.ConversationScreens;

public final class ScreenComposable implements h4.n_2 {
    /**
     * The screen state passed first to t.
     */
    public final ChatDetailUiState state;
    public final boolean flag1;
    /**
     * The function fields are passed to t strictly in declaration order. Many share the same type
     * (h4.a_2 or h4.k_2), so reordering two of them still compiles but wires each to the other's
     * parameter.
     */
    public final h4.a_2 action1;
    public final h4.a_2 action2;
    public final h4.a_2 action3;
    public final h4.k_2 callback1;
    public final h4.a_2 action4;
    public final h4.k_2 callback2;
    public final h4.k_2 callback3;
    public final h4.k_2 callback4;
    public final h4.k_2 callback5;
    public final h4.k_2 callback6;
    public final h4.k_2 callback7;
    public final h4.k_2 callback8;
    public final h4.a_2 action5;
    public final h4.k_2 callback9;
    public final h4.a_2 action6;
    public final h4.a_2 action7;
    public final h4.a_2 action8;
    public final h4.k_2 callback10;
    public final h4.a_2 action9;
    public final h4.a_2 action10;
    public final h4.k_2 callback11;
    public final h4.k_2 callback12;
    public final h4.a_2 action11;
    public final h4.a_2 action12;
    /**
     * The only h4.n_2 field; it is passed between action12 and action13.
     */
    public final h4.n_2 content;
    public final h4.a_2 action13;
    public final h4.a_2 action14;
    public final h4.a_2 action15;
    public final h4.k_2 callback13;
    public final h4.a_2 action16;
    public final h4.k_2 callback14;
    public final h4.k_2 callback15;
    /**
     * The four flag words follow the Composer as t's last four arguments, in the order changed,
     * changed1, changed2, changed3.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;

    public ScreenComposable(ChatDetailUiState state, boolean flag1, h4.a_2 action1, h4.a_2 action2,
            h4.a_2 action3, h4.k_2 callback1, h4.a_2 action4, h4.k_2 callback2,
            h4.k_2 callback3, h4.k_2 callback4, h4.k_2 callback5,
            h4.k_2 callback6, h4.k_2 callback7, h4.k_2 callback8,
            h4.a_2 action5, h4.k_2 callback9, h4.a_2 action6, h4.a_2 action7,
            h4.a_2 action8, h4.k_2 callback10, h4.a_2 action9, h4.a_2 action10,
            h4.k_2 callback11, h4.k_2 callback12, h4.a_2 action11, h4.a_2 action12,
            h4.n_2 content, h4.a_2 action13, h4.a_2 action14, h4.a_2 action15,
            h4.k_2 callback13, h4.a_2 action16, h4.k_2 callback14,
            h4.k_2 callback15, int changed, int changed1, int changed2, int changed3) {
        this.state = state;
        this.flag1 = flag1;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.callback1 = callback1;
        this.action4 = action4;
        this.callback2 = callback2;
        this.callback3 = callback3;
        this.callback4 = callback4;
        this.callback5 = callback5;
        this.callback6 = callback6;
        this.callback7 = callback7;
        this.callback8 = callback8;
        this.action5 = action5;
        this.callback9 = callback9;
        this.action6 = action6;
        this.action7 = action7;
        this.action8 = action8;
        this.callback10 = callback10;
        this.action9 = action9;
        this.action10 = action10;
        this.callback11 = callback11;
        this.callback12 = callback12;
        this.action11 = action11;
        this.action12 = action12;
        this.content = content;
        this.action13 = action13;
        this.action14 = action14;
        this.action15 = action15;
        this.callback13 = callback13;
        this.action16 = action16;
        this.callback14 = callback14;
        this.callback15 = callback15;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Only the first word gets its lowest bit set before updateChangedFlags; the other three
        // are passed through updateChangedFlags as captured.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed2);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed3);
        // The argument list mirrors the field order exactly, with composer inserted between
        // callback15 and the flag words.
        ConversationScreens.t(state, flag1, action1, action2, action3, callback1, action4, callback2, callback3,
                callback4, callback5, callback6, callback7, callback8, action5, callback9, action6, action7, action8,
                callback10, action9, action10, callback11, callback12, action11, action12, content, action13, action14,
                action15, callback13, action16, callback14, callback15, composer, updateChangedFlags,
                updateChangedFlags1, updateChangedFlags2, updateChangedFlags3);
        return U3.L_2.a;
    }
}
