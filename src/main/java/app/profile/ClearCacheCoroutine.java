/*
 * Coroutine body that calls ComplaintViewModel.submitComplaint with a captured long key. create
 * copies the view model and key into a new instance bound to the given continuation. invoke builds
 * such an instance and runs its body at once.
 */
package app.profile;

public final class ClearCacheCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ComplaintViewModel cache;
    public final long key;

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The value argument, the coroutine scope, is dropped, because the body reads only the two
        // captured fields.
        return new ClearCacheCoroutine(this.cache, this.key, completion);
    }

    /**
     * Builds a fresh instance for each call and runs the body at once. Because the body never
     * suspends, kotlin.Unit.INSTANCE is always returned.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        ClearCacheCoroutine clearCacheCoroutine = (ClearCacheCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        clearCacheCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result holds a failure it is rethrown here, and submitComplaint is not
        // called.
        kotlin.ResultKt.throwOnFailure(result);
        this.cache.submitComplaint(this.key);
        return kotlin.Unit.INSTANCE;
    }

    public ClearCacheCoroutine(ComplaintViewModel complaintViewModel, long key, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.cache = complaintViewModel;
        this.key = key;
    }
}
