package app.database.impl;

import com.obmevio.kxmysc.android.core.database.dao.MessageDao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of updateMessageFields: the saved arguments, the label and the resumed
 * result.
 */
public final class MessageUpdateContinuation extends ContinuationImpl {
    public int I$0;
    public MessageDao L$0;
    public String L$1;
    public String L$2;
    public Boolean Z$0;
    public Integer Z$2;
    public long count;
    public long fromId;
    public int label;
    public Object result;
    public long timestamp;

    public MessageUpdateContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this object as being resumed, before
        // updateMessageFields is re-entered with it as the continuation.
        this.label |= Integer.MIN_VALUE;
        return MessageDao.DefaultImpls.updateMessageFields(null, null, 0L, 0L, 0, null, 0L, null, null, null, this);
    }
}
