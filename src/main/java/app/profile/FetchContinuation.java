/*
 * Suspension frame for FriendSearchViewModel.search$android_app; on resume it saves the result,
 * sets the sign bit of stateBits and calls search$android_app again with a null argument and this
 * frame.
 */
package app.profile;

import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    /**
     * cache, key and keys are left as they are on resume; invokeSuspend writes only result and
     * stateBits.
     */
    public FriendSearchViewModel cache;
    public Object result;
    public String key;
    public Set keys;
    public int stateBits;
    public final FriendSearchViewModel owner;

    public FetchContinuation(FriendSearchViewModel friendSearchViewModel, Continuation continuation) {
        super(continuation);
        this.owner = friendSearchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.search$android_app(null, this);
    }
}
