package app.profile;

import app.core.Unit;
import app.functions.Action0;
import app.functions.ValueCallback;

/**
 * Passes one identifier of the friend request to the callback. Modes 0 and 3 pass userId. Modes 1,
 * 2 and any other value pass id.
 */
public final class LongValueCallback implements Action0 {
    public final int mode;
    public final ValueCallback $callback;
    public final FriendRequestUi $source;

    public LongValueCallback(ValueCallback callback, FriendRequestUi source, int mode) {
        this.mode = mode;
        $callback = callback;
        $source = source;
    }

    @Override
    public final Object invoke() {
        // Mode alone chooses the field, so a wrong mode sends the wrong id without any error.
        switch (mode) {
            case 0:
                {
                    Long value = $source.userId;
                    $callback.invoke(value);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Long value = $source.id;
                    $callback.invoke(value);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Long value = $source.id;
                    $callback.invoke(value);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Long value = $source.userId;
                    $callback.invoke(value);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Long value = $source.id;
                    $callback.invoke(value);
                    return Unit.INSTANCE;
                }
        }
    }
}
