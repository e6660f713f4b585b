package app.profile

/**
 * Suspending wrapper that runs the given block and returns its result.
 */
private class SuspendInvoker2(private val block: suspend () -> Any?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = block()
}
