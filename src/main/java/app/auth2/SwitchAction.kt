package app.auth2

import A4.ToggleCallback
import w4.StateHolder
import x4.ViewHolder

/**
 * Zero-argument action whose behaviour is picked by [kind]: 0 passes the inverted [flag] to a
 * value callback, 1 runs an action only when [flag] is set, 2 wraps the target in a [StateHolder].
 */
class SwitchAction : () -> Any {
    /**
     * Fixed by the constructor used (0, 1 or 2); it decides how invoke casts target and what it
     * returns.
     */
    private val kind: Int
    private val target: Any
    private val flag: Boolean

    constructor(onSetter: (Boolean) -> Unit, value: Boolean) {
        kind = 0
        target = onSetter
        flag = value
    }

    constructor(value: Boolean, getter: () -> Unit) {
        kind = 1
        target = getter
        flag = value
    }

    constructor(callback: ToggleCallback) {
        kind = 2
        target = callback
        flag = true
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (kind) {
        0 -> {
            val setter = target as (Boolean) -> Unit
            // The opposite of the captured value is passed, so a captured true requests false.
            setter.invoke(!flag)
            Unit
        }
        1 -> {
            // With a false flag this kind does nothing.
            if (flag) {
                val callback = target as () -> Unit
                callback.invoke()
            }
            Unit
        }
        else -> StateHolder(target as ViewHolder, flag)
    }
}
