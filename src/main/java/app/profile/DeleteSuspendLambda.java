/*
 * Runs repository.file.delete() inside a coroutine body and returns the outcome wrapped in U3.s_2
 * instead of throwing. create records the scope argument on the new instance. Unlike a fixed
 * return value, invoke hands back whatever invokeSuspend produces.
 */
package app.profile;

public final class DeleteSuspendLambda extends a4.j implements h4.n_2 {
    public Object scope;
    public final UploadPart repository;

    public DeleteSuspendLambda(UploadPart repository, Y3.e_2 continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Y3.e_2 create(Object value, Y3.e_2 continuation) {
        DeleteSuspendLambda lambda = new DeleteSuspendLambda(repository, continuation);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteSuspendLambda) create((kotlinx.coroutines.CoroutineScope) scope, (Y3.e_2) continuation)).invokeSuspend(U3.L_2.a);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        Z3.a_2 suspended = Z3.a_2.COROUTINE_SUSPENDED;
        S0.c_2.h0(o);
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        UploadPart repository = this.repository;
        Object result;
        // Any throwable from delete is caught here and passed to S0.c_2.K. The caller then
        // receives it inside U3.s_2 rather than as a thrown exception.
        try {
            U3.q_2 resultCompanion = U3.s_2.Companion;
            result = repository.file.delete();
        } catch (Throwable throwable) {
            U3.q_2 resultCompanion = U3.s_2.Companion;
            result = S0.c_2.K(throwable);
        }
        return new U3.s_2(result);
    }
}
