package app.database.impl;

import com.obmevio.kxmysc.android.core.database.dao.MessageDao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of updateSendState: the saved arguments, the label and the resumed
 * result.
 */
public final class MessageSendContinuation extends ContinuationImpl {
    public int I$0;
    public long J$0;
    public MessageDao L$0;
    public String L$1;
    public Long L$2;
    public String L$3;
    public Boolean Z$0;
    public Boolean Z$1;
    public Integer Z$2;
    public int label;
    public Object result;

    public MessageSendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this object as being resumed, before updateSendState
        // is re-entered with it as the continuation.
        this.label |= Integer.MIN_VALUE;
        return MessageDao.DefaultImpls.updateSendState(null, null, null, null, 0, null, 0L, null, null, null, this);
    }
}
