/*
 * Invokes onEmit for each value holder.updates emits, ignoring the value itself.
 */
package app.profile

class CollectFlowCoroutine2(
  private val holder: AppDatabaseHolder,
  private val onEmit: () -> Unit
) {
  suspend fun run() {
      holder.updates.collect { onEmit() }
  }
}
