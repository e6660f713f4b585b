/*
 * Resume frame for TopMessagePreviewFlow.emit: downstream, group, name, count and limit carry that
 * call's state across suspensions, and invokeSuspend re-enters emit with this frame once an
 * awaited call returns.
 */
package app.chat;

import com.obmevio.kxmysc.android.core.database.entity.GroupEntity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class GroupEmitContinuation extends ContinuationImpl {
    public long start;
    public GroupEntity group;
    public final TopMessagePreviewFlow owner;
    public Object result;
    public int index;
    /**
     * The FlowCollector held across a suspension, so the emit call can pass values on to it after
     * resuming.
     */
    public FlowCollector downstream;
    public TopMessagePreviewFlow collector;
    public String name;
    public int count;
    public int limit;

    public GroupEmitContinuation(TopMessagePreviewFlow owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, so emit reads its value and position from this frame, not
        // from the null argument.
        index |= 0x80000000;
        return owner.emit(null, this);
    }
}
