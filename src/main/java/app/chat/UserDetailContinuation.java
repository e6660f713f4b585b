/*
 * Continuation object for ContactSyncRepository.isSessionOwner$android_app with a single userId
 * field.
 */
package app.chat;

public final class UserDetailContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long userId;
    public Object result;
    public int labelBits;
    public final ContactSyncRepository owner;

    public UserDetailContinuation(
            ContactSyncRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        // Stores the result, sets the sign bit of labelBits and returns
        // isSessionOwner$android_app(0L, this).
        return owner.isSessionOwner$android_app(0L, this);
    }
}
