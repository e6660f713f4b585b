/*
 * Wraps a one-argument function so two wrappers are equal when their delegates are equal, with
 * hashCode taken from that same delegate to keep the two consistent.
 */
package app.focus

import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateWrapper(@JvmField val callback: Function1<*, *>) :
    ComposeLambdaFactory, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = callback

    override fun equals(other: Any?): Boolean {
        if (other is ComposeLambdaFactory && other is FunctionAdapter) {
            return callback == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = callback.hashCode()
}
