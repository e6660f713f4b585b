/*
 * Continuation object for ChatSyncRepository.applyRetention, with fields for keepBefore,
 * batchSize, ratio, days, limit and a repository.
 */
package app.chat;

public final class RetryDelayContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long keepBefore;
    public long batchSize;
    public double ratio;
    public int days;
    public int limit;
    public Object result;
    public int labelBits;
    public ChatSyncRepository repository;
    public final ChatSyncRepository owner;

    public RetryDelayContinuation(
            ChatSyncRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        // A resume stores the result, sets the sign bit of labelBits and calls applyRetention(0,
        // 0L, 0.0D, this).
        return owner.applyRetention(0, 0L, 0.0D, this);
    }
}
