/*
 * Continuation object for ConversationRepository.loadGroupReadUsers, carrying a repository,
 * conversationId, title, a ConversationEntity and groupId.
 */
package app.chat;

import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity;

public final class ConversationEntityContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ConversationRepository repository;
    public String conversationId;
    public String title;
    public ConversationEntity conversation;
    public long groupId;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public ConversationEntityContinuation(
            ConversationRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit (Integer.MIN_VALUE) of labelBits, then returns
        // loadGroupReadUsers(null, null, this), which may be the COROUTINE_SUSPENDED marker.
        this.labelBits |= -2147483648;
        return owner.loadGroupReadUsers(null, null, this);
    }
}
