/*
 * Wraps the friend API's request-list call in a suspend invokable object.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.api.FriendApi

class FriendRequestListFetcher(
    private val friendApi: FriendApi
) {
    suspend operator fun invoke() = friendApi.requestList()
}
