/*
 * Kind 0 calls invalidateState on the focus node; other kinds call invalidateTarget, but only
 * while the node is attached.
 */
package app.focus

import focusutil.invalidateTarget

class FocusNodeInvalidator(@JvmField val focusNode: CallViewModel, @JvmField val invalidateKind: Int) : () -> Unit {
    override fun invoke() {
        when (invalidateKind) {
            0 -> focusNode.invalidateState()
            else -> if (focusNode.node.isAttached) invalidateTarget(focusNode)
        }
    }
}
