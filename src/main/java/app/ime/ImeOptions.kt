/*
 * Holds immutable keyboard settings for a text field: single-line mode, capitalization,
 * autocorrect, keyboard type, IME action, platform options and locale hints. Every property has a
 * default, so ImeOptions() has the same values as Default. The two hidden deprecated constructors
 * keep the older parameter lists in compiled code while new source cannot call them; each passes
 * null platform options or an empty locale list for what it lacks.
 */
package app.ime

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PlatformImeOptions
import app.locale.LocaleList

data class ImeOptions(
    val singleLine: Boolean = false,
    val capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    val autoCorrect: Boolean = true,
    val keyboardType: KeyboardType = KeyboardType.Text,
    val imeAction: ImeAction = ImeAction.Default,
    val platformImeOptions: PlatformImeOptions? = null,
    val hintLocales: LocaleList = LocaleList.EMPTY
) {
    /**
     * HIDDEN removes this constructor from source resolution while its JVM signature remains.
     */
    @Deprecated("Use the constructor that takes hintLocales", level = DeprecationLevel.HIDDEN)
    constructor(
        singleLine: Boolean = false,
        capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
        autoCorrect: Boolean = true,
        keyboardType: KeyboardType = KeyboardType.Text,
        imeAction: ImeAction = ImeAction.Default,
        platformImeOptions: PlatformImeOptions? = null
    ) : this(singleLine, capitalization, autoCorrect, keyboardType, imeAction, platformImeOptions, LocaleList.EMPTY)

    @Deprecated("Use the constructor that takes platformImeOptions", level = DeprecationLevel.HIDDEN)
    constructor(
        singleLine: Boolean = false,
        capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
        autoCorrect: Boolean = true,
        keyboardType: KeyboardType = KeyboardType.Text,
        imeAction: ImeAction = ImeAction.Default
    ) : this(singleLine, capitalization, autoCorrect, keyboardType, imeAction, null)

    companion object {
        val Default = ImeOptions()
    }
}
