package app.profile

class LoadPageCoroutine(
  private val state: D.f_2,
  private val pageId: Int
) {
  /**
   * Passes state and pageId through unchanged, suspending until that call returns.
   */
  suspend fun run() {
      D.K_2.t(state, pageId)
  }
}
