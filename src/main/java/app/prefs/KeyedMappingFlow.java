package app.prefs;

import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import core.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import prefstore.PreferenceKey;

public final class KeyedMappingFlow implements Flow {

    public final Flow upstream;

    public final PreferenceKey key;

    public KeyedMappingFlow(Flow upstream, PreferenceKey preferenceKey) {
        this.upstream = upstream;
        key = preferenceKey;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object coroutine_suspended;
        Flow upstreamFlow = this.upstream;
        var longPrefFlow = new LongPrefFlow(collector, key);
        coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (upstreamFlow.collect(longPrefFlow, continuation) == coroutine_suspended) {
            return coroutine_suspended;
        }
        return Unit.INSTANCE;
    }
}
