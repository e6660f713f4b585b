package app.profile;

public final class ClearCacheCoroutine extends a4.j implements h4.n_2 {
    public final ComplaintViewModel cache;
    public final long key;

    @Override
    public final Y3.e_2 create(Object value, Y3.e_2 completion) {
        return new ClearCacheCoroutine(this.cache, this.key, completion);
    }

    /**
     * Builds a fresh instance for each call and runs the body at once. Because the body never
     * suspends, U3.L_2.a is always returned.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        ClearCacheCoroutine clearCacheCoroutine = (ClearCacheCoroutine) create((kotlinx.coroutines.b0_2) scope, (Y3.e_2) continuation);
        U3.L_2 unit = U3.L_2.a;
        clearCacheCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Z3.a_2 coroutineSingletons = Z3.a_2.COROUTINE_SUSPENDED;
        S0.c_2.h0(result);
        // The field named cache holds a ComplaintViewModel. key is handed to submitComplaint
        // unchanged.
        this.cache.submitComplaint(this.key);
        return U3.L_2.a;
    }

    public ClearCacheCoroutine(ComplaintViewModel complaintViewModel, long key, Y3.e_2 continuation) {
        super(2, continuation);
        this.cache = complaintViewModel;
        this.key = key;
    }
}
