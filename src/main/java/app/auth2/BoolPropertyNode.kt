/*
 * A BaseNode with no fourth argument that keeps a mutable boolean and writes it under FlagKey
 * whenever it contributes properties.
 */
package app.auth2

import E0.NodeRole
import E0.PropertyKeys
import E0.PropertyScope
import u.BaseNode
import u.NodeModifiers
import y.NodeLayout

/**
 * Node that publishes its boolean [enabled] value under [PropertyKeys.FlagKey] via [onContribute].
 */
class BoolPropertyNode(
    enabled: Boolean,
    layout: NodeLayout,
    nodeModifiers: NodeModifiers,
    canBeFocused: Boolean,
    nodeScope: NodeRole,
    keyConfig: () -> Unit,
) : BaseNode(
    layout,
    nodeModifiers,
    canBeFocused,
    null,
    nodeScope,
    keyConfig,
) {

    /**
     * Changing it only affects what the next onContribute call writes.
     */
    var enabled: Boolean = enabled

    override fun onContribute(scope: PropertyScope) {
        PropertyKeys.FlagKey.setValue(scope, enabled)
    }
}
