/*
 * Builds a table indexed by IMCmdType ordinal: PRIVATE_MESSAGE maps to 1, GROUP_MESSAGE to 2, and
 * every other constant to 0.
 */
package app.chat;

import com.obmevio.kxmysc.android.core.model.IMCmdType;

public abstract class ImCmdTypeMapA {
    public static final int[] $SwitchMap$com$obmevio$kxmysc$android$core$model$IMCmdType;

    static {
        int[] mapping = new int[IMCmdType.values().length];
        // If a constant is absent at run time, NoSuchFieldError is caught and that slot stays 0
        // instead of class initialization failing.
        try {
            mapping[IMCmdType.PRIVATE_MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[IMCmdType.GROUP_MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$obmevio$kxmysc$android$core$model$IMCmdType = mapping;
    }
}
