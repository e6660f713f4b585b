package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenRefreshContinuation extends ContinuationImpl {
    public final ConversationRepository service;
    public Object result;
    public int index;
    public long delay;

    public TokenRefreshContinuation(ConversationRepository service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; markRead reuses this frame and reads delay from it,
        // not the null.
        index |= 0x80000000;
        return service.markRead(null, this);
    }
}
