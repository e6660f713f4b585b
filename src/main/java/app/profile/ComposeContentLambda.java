/*
 * Restart callback that re-runs one of three profile composables with captured arguments. Each
 * constructor fixes kind and fills the shared payload and extra slots with different types. Kind 0
 * holds two strings for StepRow, kind 1 holds a text and a ValueCallback for SelectorRow, and kind
 * 2 holds a ComplaintDto and an Action0 for ComplaintItem. invoke casts the slots back to those
 * types.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import base.Unit;
import com.obmevio.kxmysc.android.core.network.dto.ComplaintDto;
import functions.Action0;
import functions.SuspendFunction2;
import functions.ValueCallback;

public final class ComposeContentLambda implements SuspendFunction2 {
    public final int kind;
    public final int code;
    public final Object payload;
    public final Object extra;
    public final int changedFlags;

    /**
     * Sets kind 2, which invoke handles in its default branch. Parameter order differs between the
     * three constructors, so check which one a call site matches before changing arguments.
     */
    public ComposeContentLambda(ComplaintDto complaintDto, int code, Action0 action, int changedFlags) {
        this.kind = 2;
        this.payload = complaintDto;
        this.code = code;
        this.extra = action;
        this.changedFlags = changedFlags;
    }

    public ComposeContentLambda(String text, ValueCallback valueCallback, int code, int changedFlags) {
        this.kind = 1;
        this.payload = text;
        this.extra = valueCallback;
        this.code = code;
        this.changedFlags = changedFlags;
    }

    public ComposeContentLambda(int code, int changedFlags, String text, String extraText) {
        this.kind = 0;
        this.code = code;
        this.payload = text;
        this.extra = extraText;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        // Each branch recomputes the changed word from the stored changedFlags with bit 1 set; the
        // incoming Integer is only unboxed or null-checked. code is the first argument to StepRow,
        // the third to SelectorRow and the second to ComplaintItem.
        switch (kind) {
            case 0:
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ProfileCustomerServiceScreen.StepRow(this.code, (String) this.payload, (String) this.extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                changed.getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ProfileScreen.SelectorRow((String) this.payload, (ValueCallback) this.extra, this.code, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                changed.intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ProfileScreen.ComplaintItem((ComplaintDto) this.payload, this.code, (Action0) this.extra, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
