package app.profile;

public final class FlowCollectorWrapper implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.Flow source;

    public FlowCollectorWrapper(kotlinx.coroutines.flow.Flow source) {
        this.source = source;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, Y3.e_2 continuation) {
        Object objCollect = this.source.collect(new BooleanFilterCollector(collector), continuation);
        return objCollect == Z3.a_2.COROUTINE_SUSPENDED ? objCollect : U3.L_2.a;
    }
}
