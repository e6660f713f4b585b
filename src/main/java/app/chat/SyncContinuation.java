/*
 * Resume state for ChatSyncRepository.syncSince, with fields for message and raw lists, a
 * watermark, start and end, chatId and an ids list.
 */
package app.chat;

import java.util.List;

public final class SyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChatSyncRepository repository;
    public List messages;
    public List raws;
    public long watermark;
    public long start;
    public long end;
    public long chatId;
    public List ids;
    public Object result;
    public int labelBits;
    public final ChatSyncRepository owner;

    public SyncContinuation(
            ChatSyncRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        // Each resume saves the result, sets the sign bit of labelBits and returns syncSince(0L,
        // this).
        return owner.syncSince(0L, this);
    }
}
