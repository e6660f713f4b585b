package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for ChatSyncRepository.rebaseSystemSeqWatermark, which takes only this frame: self
 * is kept across a suspension and result receives the awaited value.
 */
public final class ConfigLoadContinuation extends ContinuationImpl {
    public ChatSyncRepository self;
    public Object result;
    public int index;
    public final ChatSyncRepository owner;

    public ConfigLoadContinuation(ChatSyncRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the sign bit is idempotent, so a frame resumed more than once stays flagged as
        // resuming.
        index |= 0x80000000;
        return owner.rebaseSystemSeqWatermark(this);
    }
}
