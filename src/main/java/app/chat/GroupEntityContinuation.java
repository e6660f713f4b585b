/*
 * Continuation object for ConversationRepository.canShareCard, carrying toId, fromId, groupId, a
 * payload and a GroupEntity.
 */
package app.chat;

import com.obmevio.kxmysc.android.core.database.entity.GroupEntity;

public final class GroupEntityContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long toId;
    public Object payload;
    public long fromId;
    public GroupEntity group;
    public long groupId;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public GroupEntityContinuation(
            ConversationRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        // Each resume stores the result, sets the sign bit of labelBits and returns
        // canShareCard(0L, null, this).
        return owner.canShareCard(0L, null, this);
    }
}
