package app.chat;

/**
 * Continuation for ChatSyncRepository.resolveGroupMemberName that keeps no locals besides the
 * result and label bits.
 */
public final class ConversationLoadContinuation extends a4.c_2 {
    public Object result;
    public int labelBits;
    public final ChatSyncRepository owner;

    public ConversationLoadContinuation(
            ChatSyncRepository owner, Y3.e_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        return owner.resolveGroupMemberName(null, null, this);
    }
}
