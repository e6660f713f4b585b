package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotificationContinuation extends ContinuationImpl {
    public ConversationRepository self;
    public Object result;
    public int index;
    public String tag;
    public final ConversationRepository service;

    public NotificationContinuation(ConversationRepository service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, so clearLocalUnread reuses this frame and reads tag from it, not
        // the null.
        index |= 0x80000000;
        return service.clearLocalUnread(null, this);
    }
}
