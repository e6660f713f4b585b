/*
 * Suspend lambda, run in a coroutine scope, that asks the CallViewModel to make sure a local video
 * track exists, but only for a call that is both video and incoming; it never suspends and
 * completes with Unit.
 */
package app.call.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConditionalActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isVideo;
    public final boolean isIncoming;
    public final CallViewModel callViewModel;

    public ConditionalActionCoroutine(boolean z, boolean z1, CallViewModel callViewModel0, Continuation continuation0) {
        super(2, continuation0);
        this.isVideo = z;
        this.isIncoming = z1;
        this.callViewModel = callViewModel0;
    }

    @Override
    public final Continuation create(Object object0, Continuation continuation0) {
        // Copies the two captured flags and the view model into a new instance bound to the given
        // continuation; the scope argument is not kept.
        return new ConditionalActionCoroutine(this.isVideo, this.isIncoming, this.callViewModel, continuation0);
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        // Each start builds a fresh instance through create, so runs never share label or result
        // state.
        return ((ConditionalActionCoroutine)this.create(((CoroutineScope)object0), ((Continuation)object1))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object0) {
        CoroutineSingletons coroutineSingletons0 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object0);
        // Example: isVideo true with isIncoming false skips the call, as does any outgoing or
        // audio-only call.
        if(this.isVideo && this.isIncoming) {
            this.callViewModel.ensureLocalVideoTrack();
        }
        return Unit.INSTANCE;
    }
}
