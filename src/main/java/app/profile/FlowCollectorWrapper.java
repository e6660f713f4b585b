/*
 * Flow that collects its source through a BooleanFilterCollector wrapped around the downstream
 * collector, so every emitted value passes through that wrapper first.
 */
package app.profile;

public final class FlowCollectorWrapper implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.Flow source;

    public FlowCollectorWrapper(kotlinx.coroutines.flow.Flow source) {
        this.source = source;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        Object objCollect = this.source.collect(new BooleanFilterCollector(collector), continuation);
        // The suspension marker is passed through so the caller suspends too. Any other result
        // becomes Unit.
        return objCollect == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : kotlin.Unit.INSTANCE;
    }
}
