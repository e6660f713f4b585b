package app.chat;

import java.util.List;

/**
 * Resume state for ContactSyncRepository.syncAll, which takes no argument besides this object.
 */
public final class ContactGroupContinuation extends a4.c_2 {
    public ContactSyncRepository repository;
    public List groups;
    public long userId;
    public Object result;
    public int labelBits;
    public final ContactSyncRepository owner;

    public ContactGroupContinuation(
            ContactSyncRepository owner, Y3.e_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        return owner.syncAll(this);
    }
}
