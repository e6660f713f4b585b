/*
 * Wraps groupApi.list as a callable task and returns its result.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.api.GroupApi

class GroupListTask(
    private val groupApi: GroupApi,
) {
    suspend operator fun invoke() = groupApi.list()
}
