/*
 * Restart callback that calls one of three form-row composables again with the arguments captured
 * when it was built. kind picks the target: 0 calls GroupSearchScreenKt.formItem, 1 calls
 * groupEditFormItem, and any other value calls ConversationScreens.OptionRow. The stored content
 * must match the target: a ComposableLambda for kinds 0 and 1 and an Action0 for the rest, or
 * invoke throws a ClassCastException.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.ui.groupsearch.GroupSearchScreenKt;
import base.FunctionMarker;
import base.Unit;
import conversation.ConversationScreens;
import functions.Action0;
import functions.SuspendFunction2;

public final class ComposeCallLambda2 implements SuspendFunction2 {
    public final int kind;
    public final String title;
    public final boolean enabled;
    public final FunctionMarker content;
    /**
     * changedFlags is the caller's changed word at capture time. flags is passed through unchanged
     * as the target's last argument.
     */
    public final int changedFlags;
    public final int flags;

    public ComposeCallLambda2(String title, boolean enabled, FunctionMarker content, int changedFlags, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int flags = this.flags;
                ComposableLambda contentLambda = (ComposableLambda) ((SuspendFunction2) this.content);
                GroupSearchScreenKt.formItem(this.title, this.enabled, contentLambda, composer, updateChangedFlags, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int flags = this.flags;
                ComposableLambda contentLambda = (ComposableLambda) ((SuspendFunction2) this.content);
                GroupSearchScreenKt.groupEditFormItem(this.title, this.enabled, contentLambda, composer, updateChangedFlags2, flags);
                return Unit.INSTANCE;
            }
            // Reached for every kind other than 0 and 1, including negative values.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ConversationScreens.OptionRow(this.title, this.enabled, (Action0) this.content, composer, updateChangedFlags3, this.flags);
                return Unit.INSTANCE;
            }
        }
    }
}
