/*
 * Coroutine body that records the current AI output as an assistant reply in two lists. Each run
 * increments counter, then adds a ChatMessage with role "ai" and the new count as its id to
 * messages. It also adds a role/content map with role "assistant" to history. Both entries read
 * getOutput from draft at the moment of the call. The body never suspends, so invoke runs it to
 * completion in one step.
 */
package app.profile;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import java.util.Map;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AppendAssistantReply extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableIntState counter;
    public final SnapshotStateList history;
    public final State draft;
    public final SnapshotStateList messages;

    public AppendAssistantReply(SnapshotStateList messages, SnapshotStateList history, MutableIntState counter, State draft, Continuation continuation) {
        super(2, continuation);
        this.messages = messages;
        this.history = history;
        this.counter = counter;
        this.draft = draft;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AppendAssistantReply(this.messages, this.history, this.counter, this.draft, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Builds a fresh instance for the given scope and runs its body at once. Unit is returned
        // directly because the body never returns the suspended marker.
        AppendAssistantReply effect = (AppendAssistantReply) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableIntState counter = this.counter;
        // The increment comes before the message is built, so the id is the new value: counter 3
        // gives a message id of 4.
        counter.setIntValue(counter.getIntValue() + 1);
        State draft = this.draft;
        ChatMessage message = new ChatMessage(counter.getIntValue(), "ai", ((AiToolUiState) draft.getValue()).getOutput());
        // messages holds UI items, while history holds role/content maps. One entry goes to each
        // list per run, so the two lists grow in step.
        this.messages.add(message);
        Pair rolePair = new Pair("role", "assistant");
        String output = ((AiToolUiState) draft.getValue()).getOutput();
        // mapOf keeps insertion order, so the map iterates role first, then content.
        Map map = kotlin.collections.MapsKt.mapOf(rolePair, new Pair("content", output));
        this.history.add(map);
        return Unit.INSTANCE;
    }
}
