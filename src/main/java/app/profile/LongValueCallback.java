/*
 * When invoked, hands one Long from a captured FriendRequestUi to $callback, with mode choosing
 * which id is sent, and returns Unit.
 */
package app.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LongValueCallback implements Function0<Unit> {
    public final int mode;
    public final Function1<Long, Unit> $callback;
    public final FriendRequestUi $source;

    public LongValueCallback(Function1<Long, Unit> callback, FriendRequestUi source, int mode) {
        this.mode = mode;
        $callback = callback;
        $source = source;
    }

    @Override
    public final Unit invoke() {
        // Modes 0 and 3 pass getPeerId; modes 1 and 2, and every other value, pass getId, so mode
        // 7 behaves like mode 1. The value is read at each call, not when the object is built, and
        // the callback's result is replaced by Unit.
        switch (mode) {
            case 0:
                {
                    Long value = $source.getPeerId();
                    $callback.invoke(value);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Long value = $source.getId();
                    $callback.invoke(value);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Long value = $source.getId();
                    $callback.invoke(value);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Long value = $source.getPeerId();
                    $callback.invoke(value);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Long value = $source.getId();
                    $callback.invoke(value);
                    return Unit.INSTANCE;
                }
        }
    }
}
