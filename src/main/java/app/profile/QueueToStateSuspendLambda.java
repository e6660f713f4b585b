package app.profile;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import app.call.ui.RtcInvite;
import kotlinx.coroutines.CoroutineScope;

/**
 * Moves queued invites into the shown-invite state one at a time.
 */
public final class QueueToStateSuspendLambda extends a4.j implements h4.n_2 {
    public final SnapshotStateList list;
    public final MutableState state;

    public QueueToStateSuspendLambda(SnapshotStateList snapshotStateList, MutableState mutableState, Y3.e_2 continuation) {
        super(2, continuation);
        this.list = snapshotStateList;
        this.state = mutableState;
    }

    @Override
    public final Y3.e_2 create(Object obj, Y3.e_2 completion) {
        // A fresh copy shares the same list and state, so every run works on one queue.
        return new QueueToStateSuspendLambda(this.list, this.state, completion);
    }

    @Override // h4.n_2
    public final Object invoke(Object obj, Object completion) {
        QueueToStateSuspendLambda created = (QueueToStateSuspendLambda) create((CoroutineScope) obj, (Y3.e_2) completion);
        U3.L_2 unit = U3.L_2.a;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z3.a_2 suspended = Z3.a_2.COROUTINE_SUSPENDED;
        S0.c_2.h0(obj);
        float f = AppNavHostKt.bottomBarHeight;
        MutableState mutableState = this.state;
        // Show the next queued invite only when none is currently displayed
        if (((RtcInvite) mutableState.getValue()) == null && (!this.list.isEmpty())) {
            // remove(0) takes the oldest entry first. At most one invite moves per run, and the
            // rest stay queued until the state is empty again.
            mutableState.setValue(this.list.remove(0));
        }
        return U3.L_2.a;
    }
}
