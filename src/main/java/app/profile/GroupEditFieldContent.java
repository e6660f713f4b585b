/*
 * Composable body for one of four text fields, picked by variant. Variant 0 edits nickName, 1
 * edits remarkGroupName, 2 edits remarkNickName, and any other value edits notice. Each branch
 * reads its text from the shared GroupEditUiState and derives a text style from the typography
 * read through the composer, with a fixed font weight. It then passes the text, onValueChange, a
 * modifier, a cursor brush and a remembered GroupEditFieldDecoration to H.k_2.a. Variant 0 and the
 * default branch take both the enabled flag and the text color from canEdit. Variants 1 and 2
 * always use textPrimary and pass false for enabled.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Text field content of the group edit screen; the variant selects which field of the state is edited.
 */
public final class GroupEditFieldContent implements h4.n_2 {
    /**
     * Every branch reads this state and also hands it to its GroupEditFieldDecoration, so the
     * field and its decoration work from the same object.
     */
    public final GroupEditUiState state;
    /**
     * The same callback receives edits whichever field is shown. The caller must therefore pass a
     * setter that matches the variant it chose.
     */
    public final h4.k_2 onValueChange;
    /**
     * Only 0, 1 and 2 have their own branches. 3 and any other value, negatives included, fall to
     * the notice branch.
     */
    public final int variant;

    public GroupEditFieldContent(GroupEditUiState groupEditUiState, h4.k_2 onValueChange, int variant) {
        this.variant = variant;
        this.state = groupEditUiState;
        this.onValueChange = onValueChange;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        U3.L_2 unit = U3.L_2.a;
        GroupEditUiState groupEditUiState = this.state;
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // Low two bits equal to 2 mean no input of this lambda changed. If the
                    // composer may also skip, the whole group is skipped and its previous output
                    // is kept.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Each trace start must be matched by an end. The nested typography read
                        // opens and closes its own pair inside this one.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(340937992, changed, -1, "com.obmevio.kxmysc.android.ui.GroupEditScreen.<anonymous>.<anonymous>.<anonymous> (GroupEditScreen.kt:345)");
                        }
                        String nickName = groupEditUiState.nickName;
                        // With canEdit false the field takes no input, and the style below also
                        // switches the text to textDisabled. canEdit is called a second time
                        // there, so both uses read the state as it is during this composition.
                        boolean enabled = groupEditUiState.canEdit();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
                        }
                        // composer.consume reads the value provided for U.B3_2.a at this point in
                        // the tree. Its field j is the base style that every branch copies.
                        U.A3_2 typography = (U.A3_2) composer.consume(U.B3_2.a);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        G0.d0_2 baseStyle = typography.j;
                        R0.w_2.Companion.getClass();
                        int fontWeight = R0.w_2.g;
                        // The copy replaces the color and font weight of the base style. The final
                        // int tells the call which of the remaining arguments to leave at their
                        // defaults.
                        G0.d0_2 textStyle = G0.d0_2.a(baseStyle, groupEditUiState.canEdit() ? theme.AppColors.textPrimary : theme.AppColors.textDisabled, 0L, null, null, 0L, fontWeight, 0L, null, null, 16744446);
                        f0.D0_2 cursorBrush = new f0.D0_2(theme.AppColors.cursorColor, null);
                        Y.s_2 modifier = androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f);
                        // rememberComposableLambda keeps this decoration across recompositions
                        // under its own key. Because the key differs in each branch, switching
                        // variant yields a separate remembered lambda. Index 0 makes the
                        // decoration match the nickname field.
                        ComposableLambda decoration = ComposableLambdaKt.rememberComposableLambda(-295146773, true, new GroupEditFieldDecoration(groupEditUiState, 0), composer, 54);
                        // The trailing three ints are this call's change and default masks. They
                        // must stay in step with the argument list if any argument is added,
                        // removed or replaced.
                        H.k_2.a(nickName, this.onValueChange, modifier, enabled, false, textStyle, null, null, false, 0, 0, null, null, null, cursorBrush, decoration, composer, 384, 196608, 16336);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    // The same unit is returned whether the group was skipped or recomposed.
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1601171063, changed, -1, "com.obmevio.kxmysc.android.ui.GroupEditScreen.<anonymous>.<anonymous>.<anonymous> (GroupEditScreen.kt:369)");
                        }
                        // Unlike variant 0, canEdit is not consulted here. The text color is fixed
                        // to textPrimary.
                        String remarkGroupName = groupEditUiState.remarkGroupName;
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
                        }
                        U.A3_2 typography = (U.A3_2) composer.consume(U.B3_2.a);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        G0.d0_2 baseStyle = typography.j;
                        R0.w_2.Companion.getClass();
                        int fontWeight = R0.w_2.g;
                        G0.d0_2 textStyle = G0.d0_2.a(baseStyle, theme.AppColors.textPrimary, 0L, null, null, 0L, fontWeight, 0L, null, null, 16744446);
                        f0.D0_2 cursorBrush = new f0.D0_2(theme.AppColors.cursorColor, null);
                        Y.s_2 modifier = androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f);
                        ComposableLambda decoration = ComposableLambdaKt.rememberComposableLambda(2057711468, true, new GroupEditFieldDecoration(groupEditUiState, 1), composer, 54);
                        // false is passed where variant 0 passes canEdit(), and the final mask
                        // differs from variant 0's. Both must change together if editing is
                        // enabled here.
                        H.k_2.a(remarkGroupName, this.onValueChange, modifier, false, false, textStyle, null, null, false, 0, 0, null, null, null, cursorBrush, decoration, composer, 384, 196608, 16344);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return unit;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(751687178, changed, -1, "com.obmevio.kxmysc.android.ui.GroupEditScreen.<anonymous>.<anonymous>.<anonymous> (GroupEditScreen.kt:393)");
                        }
                        // Same shape as variant 1, with its own trace key and decoration index 2.
                        String remarkNickName = groupEditUiState.remarkNickName;
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
                        }
                        U.A3_2 typography = (U.A3_2) composer.consume(U.B3_2.a);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        G0.d0_2 baseStyle = typography.j;
                        R0.w_2.Companion.getClass();
                        int fontWeight = R0.w_2.g;
                        G0.d0_2 textStyle = G0.d0_2.a(baseStyle, theme.AppColors.textPrimary, 0L, null, null, 0L, fontWeight, 0L, null, null, 16744446);
                        f0.D0_2 cursorBrush = new f0.D0_2(theme.AppColors.cursorColor, null);
                        Y.s_2 modifier = androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f);
                        ComposableLambda decoration = ComposableLambdaKt.rememberComposableLambda(115602413, true, new GroupEditFieldDecoration(groupEditUiState, 2), composer, 54);
                        // Like variant 1, the literal false is passed for enabled, with the same
                        // final mask as that branch.
                        H.k_2.a(remarkNickName, this.onValueChange, modifier, false, false, textStyle, null, null, false, 0, 0, null, null, null, cursorBrush, decoration, composer, 384, 196608, 16344);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1190421877, changed, -1, "com.obmevio.kxmysc.android.ui.GroupEditScreen.<anonymous>.<anonymous>.<anonymous> (GroupEditScreen.kt:417)");
                        }
                        // This branch serves variant 3 and every unlisted value. As in variant 0,
                        // both the enabled flag and the color follow canEdit.
                        String notice = groupEditUiState.notice;
                        boolean enabled = groupEditUiState.canEdit();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
                        }
                        U.A3_2 typography = (U.A3_2) composer.consume(U.B3_2.a);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        G0.d0_2 baseStyle = typography.j;
                        R0.w_2.Companion.getClass();
                        int fontWeight = R0.w_2.g;
                        G0.d0_2 textStyle = G0.d0_2.a(baseStyle, groupEditUiState.canEdit() ? theme.AppColors.textPrimary : theme.AppColors.textDisabled, 0L, null, null, 0L, fontWeight, 0L, null, null, 16744446);
                        f0.D0_2 cursorBrush = new f0.D0_2(theme.AppColors.cursorColor, null);
                        Y.s_2 modifier = androidx.compose.foundation.layout.c_2.e(Y.s_2.Companion, 1.0f);
                        S0.h_2 textCompanion = S0.i_2.Companion;
                        // the notice field is taller and padded vertically
                        Y.s_2 paddedModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.g(modifier, 100), 0.0f, 10, 1);
                        // Index 3 is used even when variant holds some other value, so this
                        // decoration always matches the notice field.
                        ComposableLambda decoration = ComposableLambdaKt.rememberComposableLambda(-1826506642, true, new GroupEditFieldDecoration(groupEditUiState, 3), composer, 54);
                        // paddedModifier is passed instead of modifier, so only this field gets
                        // the extra height and padding.
                        H.k_2.a(notice, this.onValueChange, paddedModifier, enabled, false, textStyle, null, null, false, 0, 0, null, null, null, cursorBrush, decoration, composer, 384, 196608, 16336);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return unit;
                }
        }
    }
}
