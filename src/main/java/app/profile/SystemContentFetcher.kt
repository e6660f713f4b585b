/*
 * Asks the chat history view model's messageApi for systemContent of one id.
 */
package app.profile

class SystemContentFetcher(
    private val owner: ChatHistoryViewModel,
    private val id: Long
) {
    suspend fun invoke() = owner.messageApi.systemContent(id)
}
