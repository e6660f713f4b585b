package app.text

import androidx.compose.runtime.State

/**
 * 记录一次状态读取时的值，并链接到此前的记录。
 */
class SnapshotReadRecord(
    val state: State<Any?>,
    val parent: SnapshotReadRecord? = null
) {

    /**
     * Read once at construction. isStale compares by identity, so an equal but new object still
     * counts as a change.
     */
    val initialValue: Any? = state.value

    fun isStale(): Boolean {
        val unchanged = state.value === initialValue

        // If current read has changed, then there's no need to check the parent state.
        if (unchanged) {
            // Current read has not changed, we have to check all parent states until a change.
            return parent?.isStale() ?: false
        }
        return true
    }
}
