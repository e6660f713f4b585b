/*
 * Table indexed by IMCmdType ordinal giving PRIVATE_MESSAGE 1, GROUP_MESSAGE 2 and SYSTEM_MESSAGE
 * 3, with 0 for all remaining constants.
 */
package app.chat;

import com.obmevio.kxmysc.android.core.model.IMCmdType;

public abstract class ImCmdTypeMapC {
    public static final int[] $SwitchMap$com$obmevio$kxmysc$android$core$model$IMCmdType;

    static {
        // One slot per enum constant, so any ordinal is a valid index.
        int[] mapping = new int[IMCmdType.values().length];
        // Separate try blocks mean a NoSuchFieldError for one constant leaves only its slot at 0.
        try {
            mapping[IMCmdType.PRIVATE_MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[IMCmdType.GROUP_MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[IMCmdType.SYSTEM_MESSAGE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$obmevio$kxmysc$android$core$model$IMCmdType = mapping;
    }
}
