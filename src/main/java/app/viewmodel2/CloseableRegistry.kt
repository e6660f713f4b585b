/*
 * Holds AutoCloseable resources for a view model, either unkeyed in a set or by string key in a
 * map, with every change made under one lock. Once closed is set, a new registration is closed at
 * once instead of being stored. The constructors that take a CoroutineScope wrap it in
 * CoroutineScopeCloseable and store it under one fixed key.
 */
package app.viewmodel2

import kotlinx.coroutines.CoroutineScope

class CloseableRegistry() {
    @Volatile
    private var closed = false
    private val lock = Any()
    /**
     * One entry per key; replacing a key closes its previous value.
     */
    private val keyedCloseables = mutableMapOf<String, AutoCloseable>()
    /**
     * A set, so adding the same instance twice keeps a single entry.
     */
    private val closeables = mutableSetOf<AutoCloseable>()

    constructor(viewModelScope: CoroutineScope) : this() {
        addKeyedCloseable(
            key = "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            closeable = CoroutineScopeCloseable(viewModelScope)
        )
    }

    constructor(vararg closeables: AutoCloseable) : this() {
        this.closeables.addAll(closeables)
    }

    constructor(viewModelScope: CoroutineScope, vararg closeables: AutoCloseable) : this() {
        addKeyedCloseable(
            key = "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            closeable = CoroutineScopeCloseable(viewModelScope)
        )
        this.closeables.addAll(closeables)
    }

    fun addCloseable(closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
            return
        }

        synchronized(lock) {
            closeables.add(closeable)
        }
    }

    fun addKeyedCloseable(key: String, closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
            return
        }

        val previousCloseable = synchronized(lock) {
            keyedCloseables.put(key, closeable)
        }
        // Runs after the lock is released, so the old resource closes without holding it. put
        // returns null for a new key, and closeQuietly ignores that.
        closeQuietly(previousCloseable)
    }

    companion object {
        private fun closeQuietly(closeable: AutoCloseable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: Exception) {
                    // An exception from close is rethrown wrapped in RuntimeException and reaches
                    // the caller of the add method.
                    throw RuntimeException(e)
                }
            }
        }
    }
}
