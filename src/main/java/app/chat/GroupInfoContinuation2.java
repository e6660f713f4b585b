/*
 * Resume frame for ChatSyncRepository.ensureGroupConversation$android_app: start, end, group,
 * name, avatar and description keep values across suspensions while that method works on one
 * group.
 */
package app.chat;

import com.obmevio.kxmysc.android.core.database.entity.GroupEntity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupInfoContinuation2 extends ContinuationImpl {
    public long start;
    public final ChatSyncRepository owner;
    public String description;
    public long end;
    public GroupEntity group;
    public Object result;
    public int index;
    public String avatar;
    public String name;
    /**
     * A saved repository reference, separate from the final owner that invokeSuspend always calls
     * back into.
     */
    public ChatSyncRepository manager;

    public GroupInfoContinuation2(ChatSyncRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Because of the sign bit, the 0L passed next is not the id used; the saved state in this
        // frame is.
        index |= 0x80000000;
        return owner.ensureGroupConversation$android_app(0L, this);
    }
}
