/*
 * A cold Flow that, on each collect, wraps the downstream collector in a new LongPrefFlow built
 * with the stored preference key and collects the upstream flow into that wrapper.
 */
package app.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import androidx.datastore.preferences.core.Preferences;

public final class KeyedMappingFlow implements Flow {

    public final Flow upstream;

    public final Preferences.Key key;

    public KeyedMappingFlow(Flow upstream, Preferences.Key preferenceKey) {
        this.upstream = upstream;
        key = preferenceKey;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object coroutine_suspended;
        Flow upstreamFlow = this.upstream;
        var longPrefFlow = new LongPrefFlow(collector, key);
        coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Passes COROUTINE_SUSPENDED through when the upstream collection suspends; otherwise
        // collection has ended and Unit is returned.
        if (upstreamFlow.collect(longPrefFlow, continuation) == coroutine_suspended) {
            return coroutine_suspended;
        }
        return Unit.INSTANCE;
    }
}
