package app.profile;

import app.coroutines.Continuation;
import app.coroutines.jvm.ContinuationImpl;

import com.obmevio.kxmysc.android.core.network.dto.UserDto;

/**
 * Holds loadUser's state across suspension. The L$ and J$ fields keep locals saved between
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
        // The sign bit marks this as a resumption, so loadUser continues from label rather than
        // starting again.
        label |= 0x80000000;
        return UserProfileViewModel.loadUser(own, null, this);
    }
}
