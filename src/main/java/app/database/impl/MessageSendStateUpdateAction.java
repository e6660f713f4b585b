/*
 * Holds one deferred call to MessageDao's default updateSendState. The constructor records ten
 * arguments, and invoke() passes them on together with the continuation it receives. It returns
 * whatever that suspend call returns: either its result or the marker that it suspended.
 */
package app.database.impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import com.obmevio.kxmysc.android.core.database.dao.MessageDao;

/**
 * Captures every updateSendState argument now so the call can run later, once a continuation is
 * supplied.
 */
public final class MessageSendStateUpdateAction implements Function1 {
    public final String clientMsgId;
    public final int status;
    public final Boolean receipt;
    public final Boolean receiptOk;
    public final String conversationId;
    public final Integer readedCount;
    public final String rawJson;
    public final long sendTime;
    public final MessageDaoImpl owner;
    public final Long serverId;

    /**
     * The parameter order here differs from the field order. invoke() forwards the arguments in
     * this constructor order, which must stay in step with updateSendState's parameter list.
     */
    public MessageSendStateUpdateAction(MessageDaoImpl owner, String conversationId, String clientMsgId, Long serverId, int status, String rawJson, long sendTime, Boolean receipt, Boolean receiptOk, Integer readedCount) {
        this.owner = owner;
        this.conversationId = conversationId;
        this.clientMsgId = clientMsgId;
        this.serverId = serverId;
        this.status = status;
        this.rawJson = rawJson;
        this.sendTime = sendTime;
        this.receipt = receipt;
        this.receiptOk = receiptOk;
        this.readedCount = readedCount;
    }

    @Override
    public final Object invoke(Object p1) {
        // p1 must be a Continuation, or the cast throws ClassCastException.
        Continuation continuation = (Continuation) p1;
        return MessageDao.DefaultImpls.updateSendState(this.owner, this.conversationId, this.clientMsgId, this.serverId, this.status, this.rawJson, this.sendTime, this.receipt, this.receiptOk, this.readedCount, continuation);
    }
}
