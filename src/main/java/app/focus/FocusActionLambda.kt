/*
 * Bundles fixed one-argument actions chosen by actionKind: kind 0 calls dismiss(false) on a
 * FocusController and returns Unit, kinds 1 and 2 ignore the MoveDirection and return
 * FocusDestination.Default, and any higher kind passes a CallViewModel to PickerRequest.process. A
 * wrongly typed argument throws ClassCastException.
 */
package app.focus

import picker.PickerRequest

class FocusActionLambda(@JvmField val actionKind: Int) : (Any?) -> Any? {
    override fun invoke(focused: Any?): Any? =
        when (actionKind) {
            0 -> {
                (focused as FocusController).dismiss(false)
                Unit
            }
            1 -> {
                focused as MoveDirection
                FocusDestination.Default
            }
            2 -> {
                focused as MoveDirection
                FocusDestination.Default
            }
            3 -> PickerRequest.process(focused as CallViewModel)
            else -> PickerRequest.process(focused as CallViewModel)
        }

    companion object {
        @JvmField
        val dismissAction = FocusActionLambda(0)

        @JvmField
        val requestAction = FocusActionLambda(1)

        @JvmField
        val clearAction = FocusActionLambda(2)

        @JvmField
        val refreshAction = FocusActionLambda(3)

        @JvmField
        val releaseAction = FocusActionLambda(4)
    }
}
