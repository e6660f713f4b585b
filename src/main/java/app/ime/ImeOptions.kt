package app.ime

import app.locale.LocaleList

data class ImeOptions(
    val singleLine: Boolean = false,
    val capitalization: KeyboardCapitalization = KeyboardCapitalization(0),
    val autoCorrect: Boolean = true,
    val keyboardType: KeyboardType = KeyboardType.Default,
    val imeAction: ImeAction = ImeAction.Default,
    val platformImeOptions: PlatformImeOptions? = null,
    val hintLocales: LocaleList = LocaleList.EMPTY
) {
    /**
     * DeprecationLevel.HIDDEN keeps this constructor in compiled code for existing callers but
     * hides it from source, so it forwards an empty hintLocales.
     */
    @Deprecated("Use the constructor that takes hintLocales", level = DeprecationLevel.HIDDEN)
    constructor(
        singleLine: Boolean = false,
        capitalization: KeyboardCapitalization = KeyboardCapitalization(0),
        autoCorrect: Boolean = true,
        keyboardType: KeyboardType = KeyboardType.Default,
        imeAction: ImeAction = ImeAction.Default,
        platformImeOptions: PlatformImeOptions? = null
    ) : this(singleLine, capitalization, autoCorrect, keyboardType, imeAction, platformImeOptions, LocaleList.EMPTY)

    /**
     * This passes a null platformImeOptions to the constructor above, which then adds
     * LocaleList.EMPTY.
     */
    @Deprecated("Use the constructor that takes platformImeOptions", level = DeprecationLevel.HIDDEN)
    constructor(
        singleLine: Boolean = false,
        capitalization: KeyboardCapitalization = KeyboardCapitalization(0),
        autoCorrect: Boolean = true,
        keyboardType: KeyboardType = KeyboardType.Default,
        imeAction: ImeAction = ImeAction.Default
    ) : this(singleLine, capitalization, autoCorrect, keyboardType, imeAction, null)

    companion object {
        // Every property is at its default, so this is equal by value to ImeOptions().
        val Default = ImeOptions()
    }
}
