package app.profile

import com.obmevio.kxmysc.android.core.network.api.GroupApi

// Suspending call that loads the group list through the owner's GroupApi.
class GroupListFetcher(private val owner: ProfileHomeViewModel) {
    /**
     * Declared as operator, so callers can write fetcher() like a function call.
     */
    suspend operator fun invoke() = owner.groupApi.list()
}
