/*
 * Returns a suspend lambda that sends the messages to aiApi.chat inside a map under the key
 * "messages".
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.api.AiContentResponse

fun AiAssistantViewModel.SendChatRequestTask(messages: List<Any>): suspend () -> ApiResponse<AiContentResponse> {
    return { aiApi.chat(mapOf("messages" to messages)) }
}
