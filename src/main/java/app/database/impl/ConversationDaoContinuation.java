package app.database.impl;

import com.obmevio.kxmysc.android.core.database.dao.ConversationDao;
import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConversationDaoContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ConversationDao dao;
    public ConversationEntity entity;
    public boolean flag;

    public ConversationDaoContinuation(Continuation completion) {
        super(completion);
    }

    // Resumes the suspended call with the delivered result.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells upsert it is being resumed with this continuation
        // rather than called fresh. Its state lives in these fields.
        this.label |= -2147483648;
        return ConversationDao.DefaultImpls.upsert(null, null, false, this);
    }
}
