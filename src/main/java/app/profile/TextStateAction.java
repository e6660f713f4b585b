/*
 * Writes a string into a shared MutableState when invoked. Kind 0 stores the captured text
 * unchanged. Any other kind stores it between the fixed prefix and suffix built by the
 * StringBuilder below.
 */
package app.profile;

import androidx.compose.runtime.MutableState;

/**
 * Sets the hosted {@link MutableState} to {@link #text} for kind 0, or for any other kind to
 * {@code "我想" + text + "，该怎么说比较好？"}.
 */
public final class TextStateAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final String text;
    public final MutableState state;

    public TextStateAction(String text, MutableState state, int kind) {
        this.kind = kind;
        this.text = text;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MutableState state = this.state;
        String text = this.text;
        switch (kind) {
            case 0: {
                state.setValue(text);
                return unit;
            }
            default: {
                // The text is appended as is; a null text becomes the four characters null through
                // StringBuilder.append.
                String s = new StringBuilder("\u6211\u60f3").append(text).append(
                        "\uff0c\u8be5\u600e\u4e48\u8bf4\u6bd4\u8f83\u597d\uff1f").toString();
                state.setValue(s);
                return unit;
            }
        }
    }
}
