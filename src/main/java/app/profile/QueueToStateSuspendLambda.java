/*
 * Coroutine block that moves the next queued RtcInvite from a SnapshotStateList into a
 * MutableState, so the state holds at most one invite at a time. It runs to completion in one step
 * and returns Unit.
 */
package app.profile;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import app.call.ui.RtcInvite;
import kotlinx.coroutines.CoroutineScope;

public final class QueueToStateSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SnapshotStateList list;
    public final MutableState state;

    public QueueToStateSuspendLambda(SnapshotStateList snapshotStateList, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.list = snapshotStateList;
        this.state = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new QueueToStateSuspendLambda(this.list, this.state, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object completion) {
        // invoke builds a fresh instance through create and runs its body right away, returning
        // Unit without checking the body's result.
        QueueToStateSuspendLambda created = (QueueToStateSuspendLambda) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.state;
        // Show the next queued invite only when none is currently displayed
        if (((RtcInvite) mutableState.getValue()) == null && (!this.list.isEmpty())) {
            // remove(0) takes the oldest entry first. Example: state null and list [a, b] gives
            // state a and list [b]; with state already set, or an empty list, nothing changes.
            mutableState.setValue(this.list.remove(0));
        }
        return kotlin.Unit.INSTANCE;
    }
}
