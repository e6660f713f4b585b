/*
 * Continuation object for ConversationRepository.resendFailedMessage, carrying a repository, a
 * MessageEntity, payload, key and timestamp.
 */
package app.chat;

import com.obmevio.kxmysc.android.core.database.entity.MessageEntity;


public final class MessageReadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ConversationRepository repository;
    public MessageEntity message;
    public Object payload;
    public String key;
    public long timestamp;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public MessageReadContinuation(
            ConversationRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        // Each resume stores the result, sets the sign bit of labelBits and returns
        // resendFailedMessage(0L, this) unchanged.
        return owner.resendFailedMessage(0L, this);
    }
}
