/*
 * Resume frame for ConversationRepository.sendImageMessage: text, token, roomId, payload, retry,
 * startTime and delayMs keep the send's state across suspensions, and invokeSuspend re-enters the
 * method with the awaited result.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageSendContinuation2 extends ContinuationImpl {
    public ConversationRepository self;
    public String text;
    public long startTime;
    /**
     * A primitive saved in the frame so its value outlives the suspension.
     */
    public boolean retry;
    public final ConversationRepository service;
    public String token;
    public Object payload;
    public long delayMs;
    public String roomId;
    public Object userTag;
    public Object result;
    public int index;

    public MessageSendContinuation2(ConversationRepository service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells sendImageMessage that this is a resume, so the null and false
        // arguments are not treated as a new send.
        index |= 0x80000000;
        return service.sendImageMessage(null, null, null, false, this);
    }
}
