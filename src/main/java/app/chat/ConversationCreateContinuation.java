/*
 * Continuation object for ConversationRepository.deliverOutboundViaHttp, with fields for two
 * repository references, a conversation id, owner and group ids, a type, title, avatar and a
 * Serializable extra.
 */
package app.chat;

import java.io.Serializable;

public final class ConversationCreateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ConversationRepository repository;
    public ConversationRepository secondary;
    public String conversationId;
    public long ownerId;
    public int type;
    public long groupId;
    public String title;
    public String avatar;
    public Serializable extra;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public ConversationCreateContinuation(
            ConversationRepository owner,
            kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        // Each resume calls deliverOutboundViaHttp with nulls and zeros in the eight leading
        // parameters and this object last; the value resumed with sits in result.
        return owner.deliverOutboundViaHttp(null, null, 0L, null, 0, 0L, null, null, this);
    }
}
