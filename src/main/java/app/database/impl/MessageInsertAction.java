package app.database.impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import com.obmevio.kxmysc.android.core.database.dao.MessageDao;

/**
 * Captures every insert argument now so the call can run later, once a continuation is supplied.
 */
public final class MessageInsertAction implements Function1 {
    public final String content;
    public final int count;
    public final Boolean isRead;
    public final Boolean isDeleted;
    public final String senderId;
    public final Integer status;
    public final String extra;
    public final long timestamp;
    public final MessageDaoImpl owner;
    public final Long replyId;

    public MessageInsertAction(MessageDaoImpl owner, String senderId, String content, Long replyId, int count, String extra, long timestamp, Boolean isRead, Boolean isDeleted, Integer status) {
        this.owner = owner;
        this.senderId = senderId;
        this.content = content;
        this.replyId = replyId;
        this.count = count;
        this.extra = extra;
        this.timestamp = timestamp;
        this.isRead = isRead;
        this.isDeleted = isDeleted;
        this.status = status;
    }

    @Override
    public final Object invoke(Object p1) {
        Continuation continuation = (Continuation) p1;
        // The arguments follow the constructor's order, which differs from the field order. Check
        // the helper's signature before reordering anything.
        return MessageDao.DefaultImpls.updateSendState(this.owner, this.senderId, this.content, this.replyId, this.count, this.extra, this.timestamp, this.isRead, this.isDeleted, this.status, continuation);
    }
}
