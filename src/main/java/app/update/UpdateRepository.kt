/*
 * Runs the update check on the IO dispatcher and reduces its result to the update info, returning
 * null both when there is no update and when the check failed.
 */
package app.update

import com.obmevio.kxmysc.android.core.network.api.UpdateApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateRepository(
    val updateApi: UpdateApi,
) {

    suspend fun checkForUpdate(): AppUpdateInfo? = withContext(Dispatchers.IO) {
        val coroutine = UpdateCheckCoroutine(repository = this@UpdateRepository)
        when (val result = coroutine.invoke(this)) {
            is UpdateAvailable -> result.info
            else -> null
        }
    }
}
