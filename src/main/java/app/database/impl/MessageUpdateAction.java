/*
 * Captures the arguments of one message update and, when invoked with a Continuation, passes them,
 * together with the owning MessageDaoImpl, to the MessageDao default implementation of
 * updateMessageFields. invoke returns what that suspending helper returns: its result, or the
 * coroutine suspension marker if it suspends.
 */
package app.database.impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import com.obmevio.kxmysc.android.core.database.dao.MessageDao;

public final class MessageUpdateAction implements Function1 {
    public final String conversationId;
    public final String rawJson;
    public final long localId;
    public final Boolean receiptOk;
    public final String contentPreview;
    public final Integer readedCount;
    public final long sendTime;
    public final MessageDaoImpl owner;
    public final long serverId;
    public final int status;

    /**
     * The constructor order here is the order invoke uses to forward the values.
     */
    public MessageUpdateAction(MessageDaoImpl owner, String conversationId, long localId, long serverId, int status, String rawJson, long sendTime, String contentPreview, Boolean receiptOk, Integer readedCount) {
        this.owner = owner;
        this.conversationId = conversationId;
        this.localId = localId;
        this.serverId = serverId;
        this.status = status;
        this.rawJson = rawJson;
        this.sendTime = sendTime;
        this.contentPreview = contentPreview;
        this.receiptOk = receiptOk;
        this.readedCount = readedCount;
    }

    @Override
    public final Object invoke(Object p1) {
        // The single argument must be a Continuation. Any other type throws ClassCastException
        // here.
        Continuation continuation = (Continuation) p1;
        // The arguments go to the helper in constructor order. conversationId precedes localId and
        // serverId, and readedCount is last.
        return MessageDao.DefaultImpls.updateMessageFields(this.owner, this.conversationId, this.localId, this.serverId, this.status, this.rawJson, this.sendTime, this.contentPreview, this.receiptOk, this.readedCount, continuation);
    }
}
