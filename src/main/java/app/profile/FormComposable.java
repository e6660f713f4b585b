/*
 * Replays an AppNavGraph.GroupRulesScreen call. The constructor captures the UI state, thirty-one
 * callbacks and four change-flag words, and invoke passes them all back with the Composer it
 * receives. Arguments are positional, so the constructor order and the call order must both match
 * GroupRulesScreen's parameter list. Many callbacks share a type, such as ValueCallback or
 * Action0, so swapping two of them still compiles but wires a screen action to the wrong handler.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.Unit;
import app.functions.Action0;
import app.functions.SuspendFunction2;
import app.functions.ValueCallback;
import app.nav.AppNavGraph;

public final class FormComposable implements SuspendFunction2 {
    public final GroupRulesUiState state;
    public final Action0 onBack;
    public final ValueCallback onNameChange;
    public final ValueCallback onNoticeChange;
    public final ValueCallback onIntroChange;
    public final ValueCallback onAvatarChange;
    public final ValueCallback onRulesChange;
    /**
     * onMemberClick, onMemberRoleChange, onMessageClick and onApplyHandle are two-argument
     * SuspendFunction2 values, while the Action0 fields take no arguments. Each callback must keep
     * its interface type when it is moved.
     */
    public final SuspendFunction2 onMemberClick;
    public final SuspendFunction2 onMemberRoleChange;
    public final ValueCallback onMuteChange;
    public final ValueCallback onPinChange;
    public final Action0 onClearHistory;
    public final ValueCallback onRemoveMember;
    public final ValueCallback onInviteMember;
    public final Action0 onShare;
    public final Action0 onReport;
    public final ValueCallback onJoinModeChange;
    public final Action0 onLeave;
    public final Action0 onDisband;
    public final Action0 onOpenMembers;
    public final Action0 onOpenNotice;
    public final ValueCallback onNicknameChange;
    public final Action0 onOpenRules;
    public final Action0 onOpenFiles;
    public final ValueCallback onTransferOwner;
    public final Action0 onOpenQrCode;
    public final Action0 onDismissDialog;
    public final Action0 onConfirmDialog;
    public final Action0 onRefresh;
    public final SuspendFunction2 onMessageClick;
    public final SuspendFunction2 onApplyHandle;
    public final ValueCallback onSearchChange;
    /**
     * GroupRulesScreen takes its change flags as four words, changed through changed3, and
     * receives them in this order right after the Composer.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;

    public FormComposable(GroupRulesUiState state, Action0 onBack, ValueCallback onNameChange, ValueCallback onNoticeChange,
            ValueCallback onIntroChange, ValueCallback onAvatarChange, ValueCallback onRulesChange,
            SuspendFunction2 onMemberClick, SuspendFunction2 onMemberRoleChange, ValueCallback onMuteChange,
            ValueCallback onPinChange, Action0 onClearHistory, ValueCallback onRemoveMember,
            ValueCallback onInviteMember, Action0 onShare, Action0 onReport, ValueCallback onJoinModeChange,
            Action0 onLeave, Action0 onDisband, Action0 onOpenMembers, Action0 onOpenNotice,
            ValueCallback onNicknameChange, Action0 onOpenRules, Action0 onOpenFiles, ValueCallback onTransferOwner,
            Action0 onOpenQrCode, Action0 onDismissDialog, Action0 onConfirmDialog, Action0 onRefresh,
            SuspendFunction2 onMessageClick, SuspendFunction2 onApplyHandle, ValueCallback onSearchChange,
            int changed, int changed1, int changed2, int changed3) {
        // The constructor stores every argument as given, with no null checks, so each callback
        // keeps whatever its creator captured.
        this.state = state;
        this.onBack = onBack;
        this.onNameChange = onNameChange;
        this.onNoticeChange = onNoticeChange;
        this.onIntroChange = onIntroChange;
        this.onAvatarChange = onAvatarChange;
        this.onRulesChange = onRulesChange;
        this.onMemberClick = onMemberClick;
        this.onMemberRoleChange = onMemberRoleChange;
        this.onMuteChange = onMuteChange;
        this.onPinChange = onPinChange;
        this.onClearHistory = onClearHistory;
        this.onRemoveMember = onRemoveMember;
        this.onInviteMember = onInviteMember;
        this.onShare = onShare;
        this.onReport = onReport;
        this.onJoinModeChange = onJoinModeChange;
        this.onLeave = onLeave;
        this.onDisband = onDisband;
        this.onOpenMembers = onOpenMembers;
        this.onOpenNotice = onOpenNotice;
        this.onNicknameChange = onNicknameChange;
        this.onOpenRules = onOpenRules;
        this.onOpenFiles = onOpenFiles;
        this.onTransferOwner = onTransferOwner;
        this.onOpenQrCode = onOpenQrCode;
        this.onDismissDialog = onDismissDialog;
        this.onConfirmDialog = onConfirmDialog;
        this.onRefresh = onRefresh;
        this.onMessageClick = onMessageClick;
        this.onApplyHandle = onApplyHandle;
        this.onSearchChange = onSearchChange;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // The second invoke argument is only cast to Integer, and its value never reaches the
        // screen. Only the first word gets its lowest bit set; the other three go through
        // updateChangedFlags as stored. For example, with changed 8 and changed1 through changed3
        // all 0, the calls receive 9, 0, 0 and 0.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed2);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed3);
        // Every captured field is handed over exactly once, in declaration order, followed by the
        // Composer and the four adjusted flag words.
        AppNavGraph.GroupRulesScreen(state, onBack, onNameChange, onNoticeChange, onIntroChange, onAvatarChange,
                onRulesChange, onMemberClick, onMemberRoleChange, onMuteChange, onPinChange, onClearHistory,
                onRemoveMember, onInviteMember, this.onShare, onReport, onJoinModeChange, onLeave, onDisband,
                onOpenMembers, onOpenNotice, onNicknameChange, onOpenRules, onOpenFiles, onTransferOwner,
                onOpenQrCode, onDismissDialog, onConfirmDialog, onRefresh, onMessageClick, onApplyHandle,
                onSearchChange, composer, updateChangedFlags, updateChangedFlags1, updateChangedFlags2,
                updateChangedFlags3);
        return Unit.INSTANCE;
    }
}
