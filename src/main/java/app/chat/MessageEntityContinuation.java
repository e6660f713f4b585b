/*
 * Continuation object for ConversationRepository.refreshConversation, with repository, key and
 * MessageEntity fields; on resume it stores the result and calls refreshConversation(null, this).
 */
package app.chat;

import com.obmevio.kxmysc.android.core.database.entity.MessageEntity;

public final class MessageEntityContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ConversationRepository repository;
    public String key;
    public MessageEntity message;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public MessageEntityContinuation(
            ConversationRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit of labelBits is set; the rest keep their value.
        this.labelBits |= -2147483648;
        return owner.refreshConversation(null, this);
    }
}
