/*
 * A no-argument callback that always runs the wrapped next action, with kind choosing whether a
 * fixed text message is first emitted through MessageEvents. Kinds 2 and 9 emit their own message
 * and then invoke next; every other kind just invokes next.
 */
package app.profile;

import app.ui.component.MessageEvents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionWithToastRunnable implements Function0 {
    /**
     * Selects the branch in invoke: values 0 to 10 are matched directly, and any other value,
     * including negatives, falls to the default branch.
     */
    public final int kind;
    public final Function0 next;

    public ActionWithToastRunnable(Function0 next, int kind) {
        this.kind = kind;
        this.next = next;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function0 action = this.next;
        switch (this.kind) {
            case 0:
                action.invoke();
                return unit;
            case 1:
                action.invoke();
                return unit;
            case 2:
                MessageEvents messageEvents = MessageEvents.INSTANCE;
                // The message is emitted before the action runs, so it has already gone out even
                // if the action then throws.
                messageEvents.emitMessage("邀请成功");
                action.invoke();
                return unit;
            case 3:
                action.invoke();
                return unit;
            case 4:
                action.invoke();
                return unit;
            case 5:
                action.invoke();
                return unit;
            case 6:
                action.invoke();
                return unit;
            case 7:
                action.invoke();
                return unit;
            case 8:
                action.invoke();
                return unit;
            case 9:
                MessageEvents messageEvents2 = MessageEvents.INSTANCE;
                messageEvents2.emitMessage("已提交，审核通过后展示 \ud83c\udf3f");
                action.invoke();
                return unit;
            case 10:
                action.invoke();
                return unit;
            default:
                // Only the default branch checks next for null; the numbered kinds call it
                // directly.
                if (action != null) {
                    action.invoke();
                }
                return unit;
        }
    }
}
