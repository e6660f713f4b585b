package app.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.obmevio.kxmysc.android.core.network.dto.UserDto;

/**
 * Holds loadProfile's state across suspension. The L$ and J$ fields keep locals saved between
 * resumptions.
 */
public final class UserLoadContinuation extends ContinuationImpl {
    public UserProfileViewModel L$0;
    public Object L$1;
    public UserDto L$2;
    public long J$0;
    public Object result;
    public int label;
    public final UserProfileViewModel own;

    public UserLoadContinuation(UserProfileViewModel own, Continuation continuation) {
        super(continuation);
        this.own = own;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this as a resumption, so loadProfile continues from label rather than
        // starting again.
        label |= 0x80000000;
        return own.loadProfile$android_app(null, this);
    }
}
