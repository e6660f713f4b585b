/*
 * Restart function for two screens that share one class. The constructor taking a
 * GroupCreateUiState sets mode 0 and re-runs GroupSearchScreenKt.GroupCreateScreen; the one taking
 * a ReportInitiateUiState sets mode 1 and re-runs ReportInitiateScreenKt.ReportInitiateScreen.
 * Each constructor stores its callbacks so that invoke hands them to the screen in that
 * constructor's own parameter order.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.groupsearch.GroupSearchScreenKt;

public final class ScreenContent implements h4.n_2 {
    public final int mode;

    public final Object state;
    public final h4.a_2 leading;
    public final h4.a_2 trailing;
    public final h4.k_2 onSelect;
    public final h4.k_2 onChange;
    /**
     * The three U3.d_2 fields hold h4.k_2 values in mode 0 and h4.a_2 values in mode 1; invoke
     * casts them back by mode, so mode must match the constructor that filled them.
     */
    public final U3.d_2 onSubmit;
    public final h4.k_2 onBack;
    public final U3.d_2 onAction;
    public final U3.d_2 onCancel;
    public final int changedFlags;

    public ScreenContent(GroupCreateUiState groupCreateUiState, h4.a_2 action0, h4.k_2 valueCallback, h4.k_2 valueCallback2, h4.k_2 valueCallback3, h4.k_2 valueCallback4, h4.k_2 valueCallback5, h4.k_2 valueCallback6, h4.a_2 action02, int i) {
        this.mode = 0;
        this.state = groupCreateUiState;
        this.leading = action0;
        this.onSelect = valueCallback;
        this.onChange = valueCallback2;
        this.onBack = valueCallback3;
        this.onSubmit = valueCallback4;
        this.onAction = valueCallback5;
        this.onCancel = valueCallback6;
        this.trailing = action02;
        this.changedFlags = i;
    }

    public ScreenContent(ReportInitiateUiState reportInitiateUiState, h4.a_2 action0, h4.a_2 action02, h4.k_2 valueCallback, h4.k_2 valueCallback2, h4.a_2 action03, h4.k_2 valueCallback3, h4.a_2 action04, h4.a_2 action05, int i) {
        this.mode = 1;
        this.state = reportInitiateUiState;
        this.leading = action0;
        this.trailing = action02;
        this.onSelect = valueCallback;
        this.onChange = valueCallback2;
        this.onSubmit = action03;
        this.onBack = valueCallback3;
        this.onAction = action04;
        this.onCancel = action05;
        this.changedFlags = i;
    }

    @Override // h4.n_2
    public final Object invoke(Object obj, Object obj2) {
        // Field names do not mean the same argument in both modes: each screen call follows its
        // constructor's order, e.g. onBack is the fifth screen argument in mode 0 and the seventh
        // in mode 1.
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer second argument is ignored; the stored flags with the lowest bit set
                // go through updateChangedFlags, and the Composer passed in is used for the screen
                // call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GroupSearchScreenKt.GroupCreateScreen((GroupCreateUiState) this.state, this.leading, this.onSelect, this.onChange, this.onBack, (h4.k_2) this.onSubmit, (h4.k_2) this.onAction, (h4.k_2) this.onCancel, this.trailing, composer, updateChangedFlags);
                return U3.L_2.a;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ReportInitiateScreenKt.ReportInitiateScreen((ReportInitiateUiState) this.state, this.leading, this.trailing, this.onSelect, this.onChange, (h4.a_2) this.onSubmit, this.onBack, (h4.a_2) this.onAction, (h4.a_2) this.onCancel, composer2, updateChangedFlags2);
                return U3.L_2.a;
        }
    }
}
