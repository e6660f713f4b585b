/*
 * Draws one input of the group-create form each time it is invoked with a composer and changed
 * flags. The kind chosen at construction picks both the GroupCreateState text and a
 * GroupCreateSlots index: 0 uses name, 1 uses remarkGroupName, 2 uses remarkNickName, and any
 * other value uses notice with slot index 3. Every branch follows the same steps: skip when
 * allowed, read the text, derive a style from the theme typography, then call H.k_2.a with
 * onSelect and a remembered slot lambda. The state object is only read here.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Text fields of the group-create form; {@code kind} selects which field of
 * {@link GroupCreateState} is shown. Every field reports changes to {@code onSelect}.
 */
public final class GroupCreateContent implements h4.n_2 {
    /**
     * The kind is fixed for the instance's lifetime. Values outside 0 to 2, negatives included,
     * all take the notice branch, so no kind is rejected.
     */
    public final int kind;
    /**
     * The state is read afresh on every invocation, so a recomposition picks up whatever text the
     * field holds at that moment.
     */
    public final GroupCreateState state;
    public final h4.k_2 onSelect;

    public GroupCreateContent(GroupCreateState state, h4.k_2 onSelect, int kind) {
        this.kind = kind;
        this.state = state;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object value, Object changedValue) {
        U3.L_2 unit = U3.L_2.a;
        GroupCreateState state = this.state;
        // The four cases differ only in the text read, the trace key, the remembered-lambda key,
        // the slot index and, for the default case, the modifier.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) value;
                int changed = ((Number) changedValue).intValue();
                // The body is skipped when the low two bits of changed equal 2 and the composer
                // reports that it can skip. For example, changed values of 2 or 6 skip when
                // allowed, while 0 or 3 run the body.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace calls are made only while tracing is active. This start is closed by
                    // the end call after H.k_2.a, so the two must stay inside the same branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2070889473, changed, -1, "com.example.app.android.ui.GroupCreateScreen.<anonymous>.<anonymous>.<anonymous> (GroupCreateScreen.kt:283)");
                    }
                    String name = state.name;
                    if (ComposerKt.isTraceInProgress()) {
                        // A nested trace pair wraps only the typography lookup and closes before
                        // the style is built.
                        ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
                    }
                    // composer.consume reads the CompositionLocal value current at this point, so
                    // the style follows whatever value an enclosing provider supplies.
                    U.A3_2 typography = (U.A3_2) composer.consume(U.B3_2.a);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    G0.d0_2 baseStyle = typography.j;
                    R0.w_2.Companion.getClass();
                    // The style starts from typography.j, with AppColors.inputText and R0.w_2.g
                    // passed as overrides.
                    G0.d0_2 style = G0.d0_2.a(baseStyle, app.theme.AppColors.inputText, 0L, null, null, 0L, R0.w_2.g, 0L, null, null, 16744446);
                    // Selection colors use AppColors.accent with a null second argument. They are
                    // built anew on every pass rather than remembered.
                    f0.D0_2 selectionColors = new f0.D0_2(app.theme.AppColors.accent, null);
                    // onSelect goes straight to H.k_2.a as its second argument. The slot lambda is
                    // remembered under its own key with GroupCreateSlots index 0, which matches
                    // this branch's field.
                    H.k_2.a(name, onSelect, androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f), false, false, style, null, null, false, 0, 0, null, null, null, selectionColors, ComposableLambdaKt.rememberComposableLambda(-148692740, true, new GroupCreateSlots(state, 0), composer, 54), composer, 384, 196608, 16344);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Every branch returns U3.L_2.a, whether it skipped or drew.
                return unit;
            }
            case 1: {
                Composer composer = (Composer) value;
                int changed = ((Number) changedValue).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(477060032, changed, -1, "com.example.app.android.ui.GroupCreateScreen.<anonymous>.<anonymous>.<anonymous> (GroupCreateScreen.kt:296)");
                    }
                    // This branch takes the same steps as kind 0, but reads remarkGroupName and
                    // uses slot index 1.
                    String remarkGroupName = state.remarkGroupName;
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
                    }
                    U.A3_2 typography = (U.A3_2) composer.consume(U.B3_2.a);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    G0.d0_2 baseStyle = typography.j;
                    R0.w_2.Companion.getClass();
                    G0.d0_2 style = G0.d0_2.a(baseStyle, app.theme.AppColors.inputText, 0L, null, null, 0L, R0.w_2.g, 0L, null, null, 16744446);
                    f0.D0_2 selectionColors = new f0.D0_2(app.theme.AppColors.accent, null);
                    H.k_2.a(remarkGroupName, onSelect, androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f), false, false, style, null, null, false, 0, 0, null, null, null, selectionColors, ComposableLambdaKt.rememberComposableLambda(-1895710531, true, new GroupCreateSlots(state, 1), composer, 54), composer, 384, 196608, 16344);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) value;
                int changed = ((Number) changedValue).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1269957759, changed, -1, "com.example.app.android.ui.GroupCreateScreen.<anonymous>.<anonymous>.<anonymous> (GroupCreateScreen.kt:309)");
                    }
                    // This branch takes the same steps as kind 0, but reads remarkNickName and
                    // uses slot index 2.
                    String remarkNickName = state.remarkNickName;
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
                    }
                    U.A3_2 typography = (U.A3_2) composer.consume(U.B3_2.a);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    G0.d0_2 baseStyle = typography.j;
                    R0.w_2.Companion.getClass();
                    G0.d0_2 style = G0.d0_2.a(baseStyle, app.theme.AppColors.inputText, 0L, null, null, 0L, R0.w_2.g, 0L, null, null, 16744446);
                    f0.D0_2 selectionColors = new f0.D0_2(app.theme.AppColors.accent, null);
                    H.k_2.a(remarkNickName, onSelect, androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f), false, false, style, null, null, false, 0, 0, null, null, null, selectionColors, ComposableLambdaKt.rememberComposableLambda(652238974, true, new GroupCreateSlots(state, 2), composer, 54), composer, 384, 196608, 16344);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) value;
                int changed = ((Number) changedValue).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1277991746, changed, -1, "com.example.app.android.ui.GroupCreateScreen.<anonymous>.<anonymous>.<anonymous> (GroupCreateScreen.kt:351)");
                    }
                    // This branch is reached for every kind other than 0, 1 and 2, for example 3,
                    // 7 or -1.
                    String notice = state.notice;
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
                    }
                    U.A3_2 typography = (U.A3_2) composer.consume(U.B3_2.a);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    G0.d0_2 baseStyle = typography.j;
                    R0.w_2.Companion.getClass();
                    G0.d0_2 style = G0.d0_2.a(baseStyle, app.theme.AppColors.inputText, 0L, null, null, 0L, R0.w_2.g, 0L, null, null, 16744446);
                    f0.D0_2 selectionColors = new f0.D0_2(app.theme.AppColors.accent, null);
                    S0.h_2 companion = S0.i_2.Companion;
                    // Unlike the other branches, the full-width modifier is also passed with 100
                    // to c_2.g, and then with 0.0f, 10 and 1 to a_2.n. Only the notice input gets
                    // these extra calls.
                    H.k_2.a(notice, onSelect, androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f), 100), 0.0f, 10, 1), false, false, style, null, null, false, 0, 0, null, null, null, selectionColors, ComposableLambdaKt.rememberComposableLambda(-1094778817, true, new GroupCreateSlots(state, 3), composer, 54), composer, 384, 196608, 16344);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
        }
    }
}
