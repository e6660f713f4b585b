/*
 * Resume frame for ChatSyncRepository.handleMessageRecall: self, payload, session and id carry
 * that method's values across a suspension, and invokeSuspend passes the frame back to it with the
 * awaited result.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelCreateContinuation extends ContinuationImpl {
    public ChatSyncRepository self;
    public Object payload;
    public ParsedMessage session;
    public Long id;
    public Object result;
    public final ChatSyncRepository manager;
    public int index;

    public ChannelCreateContinuation(ChatSyncRepository manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit set, handleMessageRecall treats the call as a resume and takes its
        // state from this frame instead of the two null arguments.
        index |= 0x80000000;
        return manager.handleMessageRecall(null, null, this);
    }
}
