package app.auth2

import A4.DispatchLambda
import E0.NodeRole
import E0.PropertyKeys
import E0.PropertyScope
import F0.ToggleState
import u.BaseNode
import u.NodeModifiers
import y.NodeLayout

/**
 * Node that publishes a two-state [ToggleState] under [PropertyKeys.ToggleStateKey] via
 * [onContribute]; its click action passes the inverted [checked] value to [onToggle].
 */
class OnOffPropertyNode(
    checked: Boolean,
    layout: NodeLayout,
    nodeModifiers: NodeModifiers,
    canBeFocused: Boolean,
    nodeScope: NodeRole,
    onToggle: (Boolean) -> Unit,
) : BaseNode(
    layout,
    nodeModifiers,
    canBeFocused,
    null,
    nodeScope,
    SwitchAction(onToggle, checked),
) {

    /**
     * The click action keeps the checked value and callback given at construction; reassigning
     * these properties does not change what it passes.
     */
    var checked: Boolean = checked
    var onToggle: (Boolean) -> Unit = onToggle

    private val toggleHandler = DispatchLambda(this, 4)

    override fun onContribute(scope: PropertyScope) {
        // Only On or Off is ever published, read from checked at call time.
        val tokens = if (checked) ToggleState.On else ToggleState.Off
        PropertyKeys.ToggleStateKey.setValue(scope, tokens)
    }
}
