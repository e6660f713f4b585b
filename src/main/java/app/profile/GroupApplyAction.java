/*
 * Reports a decision on one group application by calling $callback with the application's id and a
 * Boolean chosen by mode.
 */
package app.profile;

import com.obmevio.kxmysc.android.core.network.dto.GroupApplyDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GroupApplyAction implements Function0 {
    public final int mode;
    public final Function2 $callback;
    public final GroupApplyDto $data;

    public GroupApplyAction(Function2 callback, GroupApplyDto data, int mode) {
        this.mode = mode;
        $callback = callback;
        $data = data;
    }

    @Override
    public final Object invoke() {
        // Mode 0 sends Boolean.TRUE; every other mode, negative values included, sends
        // Boolean.FALSE. The id is read from $data each time invoke runs, not at construction.
        switch (mode) {
            case 0:
                {
                    // accept
                    Long id = $data.getId();
                    Boolean accepted = Boolean.TRUE;
                    this.$callback.invoke(id, accepted);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // reject
                    Long id = $data.getId();
                    Boolean accepted = Boolean.FALSE;
                    this.$callback.invoke(id, accepted);
                    return Unit.INSTANCE;
                }
        }
    }
}
