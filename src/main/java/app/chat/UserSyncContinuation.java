package app.chat;

/**
 * Resume state for ConversationRepository.loadLatestPage; each resume stores the result and
 * re-enters that method with this object.
 */
public final class UserSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ConversationRepository repository;
    public String pageKey;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public UserSyncContinuation(
            ConversationRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        return owner.loadLatestPage(null, 0, this);
    }
}
