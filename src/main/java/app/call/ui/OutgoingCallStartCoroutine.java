/*
 * Suspend lambda that takes a user id and, if it is the view model's inviter and a target is set,
 * starts an outgoing session on the view model's RtcSignalingEngine and publishes the new session
 * state. It completes at once with a Boolean: true when a matching session is already live or the
 * peer engine started, false when the ids don't qualify or the start failed.
 */
package app.call.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class OutgoingCallStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public long userId;
    public final CallViewModel callViewModel;

    public OutgoingCallStartCoroutine(CallViewModel callViewModel0, Continuation continuation0) {
        super(2, continuation0);
        this.callViewModel = callViewModel0;
    }

    @Override
    public final Continuation create(Object object0, Continuation continuation0) {
        OutgoingCallStartCoroutine coroutine0 = new OutgoingCallStartCoroutine(this.callViewModel, continuation0);
        // The argument arrives as a Number and is kept as a long for invokeSuspend.
        coroutine0.userId = ((Number)object0).longValue();
        return coroutine0;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        return ((OutgoingCallStartCoroutine)this.create(Long.valueOf(((Number)object0).longValue()), ((Continuation)object1))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object0) {
        CoroutineSingletons coroutineSingletons0 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object0);
        long v = this.userId;
        RtcSignalingEngine rtcSignalingEngine0 = this.callViewModel.rtcSignalCoordinator;
        boolean z = false;
        long inviterId0;
        long targetId0;
        // Example: userId 5, inviterId 5 and targetId 9 go on; userId 0, an inviterId of 6 or a
        // targetId of 0 skips everything and returns false.
        if(v > 0L && (inviterId0 = this.callViewModel.inviterId) == v && (targetId0 = this.callViewModel.targetId) > 0L) {
            MutableStateFlow stateFlow0 = (MutableStateFlow)rtcSignalingEngine0.stateFlow;
            RtcSessionState rtcSessionState0 = (RtcSessionState)stateFlow0.getValue();
            boolean z1 = this.callViewModel.isGroup;
            // Session for this target is already running.
            if(rtcSessionState0.getTargetId() == targetId0 && rtcSessionState0.isGroup() == z1 && rtcSessionState0.getPhase() != RtcState.IDLE && rtcSessionState0.getPhase() != RtcState.ENDED) {
                return true;
            }
            RtcEventHandler eventHandler0 = new RtcEventHandler(rtcSignalingEngine0, 4);
            RtcEventHandler eventHandler1 = new RtcEventHandler(rtcSignalingEngine0, 5);
            boolean z3 = this.callViewModel.isVideo;
            boolean z2 = rtcSignalingEngine0.rtcPeerEngine.startSession(eventHandler0, eventHandler1, z3);
            // Replaces the whole state with zeroed counters and no last type; a failed start gives
            // FAILED with reason peer_engine_start_failed, a good one NEGOTIATING with
            // outgoing_start.
            stateFlow0.setValue(new RtcSessionState((z2 ? RtcState.NEGOTIATING : RtcState.FAILED), z3, z1, targetId0, inviterId0, 0, 0, 0, 0, 0, 0, null, (z2 ? "outgoing_start" : "peer_engine_start_failed")));
            if(z2) {
                // The offer is created only after the NEGOTIATING state has been published.
                rtcSignalingEngine0.createOffer();
            }
            z = z2;
        }
        return z;
    }
}
