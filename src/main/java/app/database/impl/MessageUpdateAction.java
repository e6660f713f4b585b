package app.database.impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import com.obmevio.kxmysc.android.core.database.dao.MessageDao;

/**
 * Captures every update argument now so the call can run later, once a continuation is supplied.
 */
public final class MessageUpdateAction implements Function1 {
    public final String chatId;
    public final String content;
    public final long fromId;
    public final Boolean isRead;
    public final String extra;
    public final Integer status;
    public final long timestamp;
    public final MessageDaoImpl owner;
    public final long toId;
    public final int type;

    public MessageUpdateAction(MessageDaoImpl owner, String chatId, long fromId, long toId, int type, String content, long timestamp, String extra, Boolean isRead, Integer status) {
        this.owner = owner;
        this.chatId = chatId;
        this.fromId = fromId;
        this.toId = toId;
        this.type = type;
        this.content = content;
        this.timestamp = timestamp;
        this.extra = extra;
        this.isRead = isRead;
        this.status = status;
    }

    @Override
    public final Object invoke(Object p1) {
        Continuation continuation = (Continuation) p1;
        // The arguments go to the helper in constructor order. chatId precedes fromId and toId,
        // and status is last.
        return MessageDao.DefaultImpls.updateMessageFields(this.owner, this.chatId, this.fromId, this.toId, this.type, this.content, this.timestamp, this.extra, this.isRead, this.status, continuation);
    }
}
