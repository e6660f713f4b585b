/*
 * Resume frame for ChatSyncRepository.bumpWatermarks$android_app: self, start and end carry values
 * across a suspension, and invokeSuspend hands the awaited result back to that method.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileLoadContinuation extends ContinuationImpl {
    public ChatSyncRepository self;
    public long start;
    public final ChatSyncRepository owner;
    public long end;
    public Object result;
    public int index;

    public ProfileLoadContinuation(ChatSyncRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Because the sign bit is set, bumpWatermarks$android_app continues from this frame and
        // does not use the null argument.
        index |= 0x80000000;
        return owner.bumpWatermarks$android_app(null, this);
    }
}
