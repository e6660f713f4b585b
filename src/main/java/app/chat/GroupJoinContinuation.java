/*
 * Resume frame for ChatSyncRepository.bumpWatermarksFromRaws$android_app: self, start and end hold
 * values across a suspension, and invokeSuspend re-enters that method with the awaited result.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupJoinContinuation extends ContinuationImpl {
    public ChatSyncRepository self;
    public long start;
    public final ChatSyncRepository owner;
    public long end;
    public Object result;
    public int index;

    public GroupJoinContinuation(ChatSyncRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so the three null arguments are not read as inputs.
        index |= 0x80000000;
        return owner.bumpWatermarksFromRaws$android_app(null, null, null, this);
    }
}
