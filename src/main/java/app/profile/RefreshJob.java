/*
 * Coroutine that asks a FocusRequester for focus once when launched. create copies the scope
 * argument into scope before the body runs. Any throwable from requestFocus is caught, so the job
 * always ends with Unit.
 */
package app.profile;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.ui.focus.FocusRequester task;
    /**
     * Set by create, not by the constructor, so an instance built directly keeps it null.
     */
    public Object scope;

    public RefreshJob(androidx.compose.ui.focus.FocusRequester focusTask, Continuation continuation) {
        super(2, continuation);
        this.task = focusTask;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        RefreshJob job = new RefreshJob(task, continuation);
        // The scope is copied into the new job so its invokeSuspend can read it.
        job.scope = value;
        return job;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        RefreshJob job = (RefreshJob) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        androidx.compose.ui.focus.FocusRequester task = this.task;
        // Failures of the call are caught and dropped
        try {
            Result.Companion companion = Result.Companion;
            task.requestFocus();
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            // createFailure wraps the error in a Result that is discarded. The job completes with
            // Unit whether or not focus was granted.
            ResultKt.createFailure(e);
        }
        return Unit.INSTANCE;
    }
}
