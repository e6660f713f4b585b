package app.database.impl;

import com.obmevio.kxmysc.android.core.database.dao.ConversationDao;
import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity;

import Y3.e_2;

import a4.c_2;

import app.conversation.ConversationWriter;

public final class ConversationDaoContinuation extends c_2 {
    public Object result;
    public int label;
    public ConversationDao dao;
    public ConversationEntity entity;
    public boolean flag;

    public ConversationDaoContinuation(e_2 completion) {
        super(completion);
    }

    // Resumes the suspended call with the delivered result.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells saveConversation it is being resumed with this continuation
        // rather than called fresh. Its state lives in these fields.
        this.label |= -2147483648;
        return ConversationWriter.saveConversation(null, null, false, this);
    }
}
