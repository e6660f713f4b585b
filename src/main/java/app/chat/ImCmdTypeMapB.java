/*
 * Maps IMCmdType ordinals to 1 for PRIVATE_MESSAGE, 2 for GROUP_MESSAGE and 3 for SYSTEM_MESSAGE;
 * any other constant keeps the array default of 0.
 */
package app.chat;

import com.obmevio.kxmysc.android.core.model.IMCmdType;

public abstract class ImCmdTypeMapB {
    public static final int[] $SwitchMap$com$obmevio$kxmysc$android$core$model$IMCmdType;

    static {
        // Sized by values().length so every ordinal has a slot.
        int[] mapping = new int[IMCmdType.values().length];
        // Each entry is guarded separately, so one absent constant leaves only its own slot at 0.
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
