/*
 * Keeps every callback of two screens in fields so a restart can rebuild exactly the same call.
 * The two constructors take their callbacks in different orders, each matching the parameter order
 * of its screen, and each fixes kind itself. config is a Function0 for the members screen and a
 * Function1 for the rules screen, which is why its field type is Function.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for two screens. Kind 0 draws GroupMembersScreen and kind 1 draws
 * GroupRulesScreenContent. Target and config are stored untyped and cast back in invoke, so each cast
 * must match the constructor that set kind.
 */
public final class PageComposable implements Function2 {
    public final Function config;
    public final int flags;
    public final int kind;
    public final Function0 onAction;
    public final Function0 footer;
    /**
     * Holds a GroupMembersUiState when kind is 0 and a GroupRulesUiState when kind is 1.
     */
    public final Object target;

    public final Function1 onRetry;
    public final Function1 onBack;
    public final Function1 onNext;
    public final Function0 onDelete;
    public final Function1 onEdit;
    public final Function1 onSend;

    /**
     * Fixes kind at 0. config here is a Function0 and is the last callback passed to
     * GroupMembersScreen.
     */
    public PageComposable(GroupMembersUiState target, Function0 onAction, Function1 onRetry, Function1 onBack, Function1 onNext, Function0 footer, Function1 onSend, Function1 onEdit, Function0 onDelete, Function0 config, int flags) {
        this.kind = 0;
        this.target = target;
        this.onAction = onAction;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.onNext = onNext;
        this.footer = footer;
        this.onSend = onSend;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.config = config;
        this.flags = flags;
    }

    /**
     * Fixes kind at 1. footer comes right after onAction, and config, a Function1, comes before
     * onDelete, matching GroupRulesScreenContent.
     */
    public PageComposable(GroupRulesUiState target, Function0 onAction, Function0 footer, Function1 onRetry, Function1 onBack, Function1 onNext, Function1 onSend, Function1 onEdit, Function1 config, Function0 onDelete, int flags) {
        this.kind = 1;
        this.target = target;
        this.onAction = onAction;
        this.footer = footer;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onSend = onSend;
        this.onEdit = onEdit;
        this.config = config;
        this.onDelete = onDelete;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Any kind other than 0 takes the rules path, and only the second constructor sets such a
        // kind.
        switch (this.kind) {
            case 0:
                int changedFlags;
                Composer membersComposer = (Composer)composer;
                ((Integer)changed).intValue();
                GroupMembersUiState state = (GroupMembersUiState) this.target;
                Function0 onAction = this.onAction;
                Function1 onRetry = this.onRetry;
                Function1 onBack = this.onBack;
                Function1 onNext = this.onNext;
                Function0 footer = this.footer;
                Function1 onSend = this.onSend;
                Function1 onEdit = this.onEdit;
                Function0 onDelete = this.onDelete;
                Function0 config = (Function0) this.config;
                // For example, flags 8 becomes 9 before updateChangedFlags adjusts it.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                GroupMembersScreenKtKt.GroupMembersScreen(state, onAction, onRetry, onBack, onNext, footer, onSend, onEdit, onDelete, config, membersComposer, changedFlags);
                return Unit.INSTANCE;
            default:
                int flags;
                Composer rulesComposer = (Composer)composer;
                ((Integer)changed).intValue();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Arguments follow the second constructor's order, and config is cast back to
                // Function1 to fit this screen.
                GroupRulesScreenContentKt.GroupRulesScreenContent((GroupRulesUiState) this.target, this.onAction, this.footer, this.onRetry, this.onBack, this.onNext, this.onSend, this.onEdit, (Function1) this.config, this.onDelete, rulesComposer, flags);
                return Unit.INSTANCE;
        }
    }
}
