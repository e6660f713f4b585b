/*
 * Continuation object for ContactSyncRepository.refreshGroupInfo, holding a repository, a
 * GroupDto, userId and groupId.
 */
package app.chat;

import com.obmevio.kxmysc.android.core.network.dto.GroupDto;

public final class GroupInfoContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContactSyncRepository repository;
    public GroupDto group;
    public long userId;
    public long groupId;
    public Object result;
    public int labelBits;
    public final ContactSyncRepository owner;

    public GroupInfoContinuation(
            ContactSyncRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        // On resume the result is stored, bit 31 of labelBits is set, and the value of
        // refreshGroupInfo(0L, this) is returned as is.
        return owner.refreshGroupInfo(0L, this);
    }
}
