package app.call.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.navgraph.CallScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for the call screen. It re-runs CallScreen with the arguments captured at
 * creation.
 */
public final class CallScreenContent implements Function2 {
    public final boolean isVideo;
    public final boolean isIncoming;
    public final long peerId;
    public final long groupId;
    public final Function0 onNavigate;
    public final CallViewModel callInfo;
    public final int changed;

    public CallScreenContent(boolean z, boolean z1, long v, long v1, Function0 onNavigate0, CallViewModel callViewModel0, int v2) {
        this.isVideo = z;
        this.isIncoming = z1;
        this.peerId = v;
        this.groupId = v1;
        this.onNavigate = onNavigate0;
        this.callInfo = callViewModel0;
        this.changed = v2;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        Composer composer0 = (Composer)object0;
        // Bit 0 is set in the captured changed flags before they are passed to CallScreen.
        int v1 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 onNavigate0 = this.onNavigate;
        CallViewModel callViewModel0 = this.callInfo;
        CallScreenKt.CallScreen(this.isVideo, this.isIncoming, this.peerId, this.groupId, onNavigate0, callViewModel0, composer0, v1);
        return Unit.INSTANCE;
    }
}
