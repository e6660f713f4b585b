package app.ui.navigation

import kotlinx.coroutines.CoroutineScope

class ResumeContinuation(private val source: E.b_2) : suspend (CoroutineScope) -> Unit {
    /**
     * This throws unless source is an E.d_2 at runtime, then calls a with null.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (source as E.d_2).a(null)
    }
}
