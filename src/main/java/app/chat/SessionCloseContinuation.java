/*
 * Resume frame for ChatSyncRepository.handleReceipt: session keeps the ParsedMessage across a
 * suspension, and invokeSuspend re-enters the method with the awaited result stored here.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionCloseContinuation extends ContinuationImpl {
    public ParsedMessage session;
    public Object result;
    public int index;
    public final ChatSyncRepository manager;

    public SessionCloseContinuation(ChatSyncRepository manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit set, handleReceipt resumes from this frame rather than reading the two
        // null arguments.
        index |= 0x80000000;
        return manager.handleReceipt(null, null, this);
    }
}
