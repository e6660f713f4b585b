/*
 * Resume frame for ChatSyncRepository.bumpOfflineWatermark$android_app: timestamp and session hold
 * values across a suspension, and invokeSuspend re-enters that method with the awaited result
 * stored here.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatRoomContinuation extends ContinuationImpl {
    public long timestamp;
    public ParsedMessage session;
    public final ChatSyncRepository manager;
    public Object result;
    public int index;

    public ChatRoomContinuation(ChatSyncRepository manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resume, so the null first argument is not where the
        // method's state comes from.
        index |= 0x80000000;
        return manager.bumpOfflineWatermark$android_app(null, this);
    }
}
