package app.chat;

/**
 * Resume state for ChatSyncRepository.applyRetention; ratio, days and limit, like the long fields,
 * read zero until first set.
 */
public final class RetryDelayContinuation extends a4.c_2 {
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
            ChatSyncRepository owner, Y3.e_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        return owner.applyRetention(0, 0L, 0.0D, this);
    }
}
