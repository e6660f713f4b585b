/*
 * Adapts a coroutine context to AutoCloseable. Closing it cancels that context's Job, which
 * cancels every coroutine launched in the scope.
 */
package app.viewmodel2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

class CoroutineScopeCloseable(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    override fun close() {
        coroutineContext.cancel()
    }

    constructor(coroutineScope: CoroutineScope) : this(coroutineScope.coroutineContext)
}
