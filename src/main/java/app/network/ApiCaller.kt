package app.network

import app.prefs.AuthStore
import com.obmevio.kxmysc.android.core.network.ApiResponse
import java.io.IOException
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Runs API calls, turns non-200 codes into exceptions, and retries once after a token refresh on
 * 400 or 401.
 */
class ApiCaller(
    private val tokenRefresher: TokenRefresher,
    private val tokenHolder: TokenHolder,
    private val loginInfoStore: AuthStore
) {
    suspend fun <T> requireData(call: suspend () -> ApiResponse<T>): T {
        val response = executeChecked(call)
        // A 200 with null data still fails, with IllegalStateException.
        return response.data
            ?: error("API ${response.message ?: "成功"} 但 data 为 null")
    }

    suspend fun <T> callUnit(call: suspend () -> ApiResponse<T>) {
        executeChecked(call)
    }

    suspend fun <T> executeChecked(call: suspend () -> ApiResponse<T>): ApiResponse<T> {
        // The session the call goes out under (null: none); before the holder has loaded, the one it
        // loads. An auth failure is that session's, not a later one's.
        val sentToken = tokenHolder.loginInfo?.accessToken
            ?: if (tokenHolder.ready.count > 0) loginInfoStore.store.first()?.accessToken else null
        val response = safeCall(call)
        return when (response.code) {
            200 -> response
            // 400 is treated like 401, as an auth failure a refresh might fix.
            401, 400 -> handleErrorResponse(response, call, sentToken)
            else -> throw ServerException(response.code, response.message ?: "未知错误（${response.code}）")
        }
    }

    suspend fun <T> handleErrorResponse(
        response: ApiResponse<T>,
        call: suspend () -> ApiResponse<T>,
        sentToken: String?,
    ): ApiResponse<T> {
        // Falls back to the first stored value when the holder has not loaded yet.
        val loginInfo = tokenHolder.loginInfo ?: loginInfoStore.store.first()
        // A call sent under no session, or under one signed out since, drops and refreshes none: what
        // is stored now, or is being stored by a sign-in, isn't the session that failed.
        if (sentToken == null || loginInfo == null) throw AuthExpiredException(response.message)
        // With no refresh token there is nothing to refresh, so the session is dropped if it is the
        // sent one.
        if (loginInfo?.refreshToken.isNullOrBlank()) {
            if (loginInfo.accessToken == sentToken) loginInfoStore.clear()
            throw AuthExpiredException(response.message)
        }
        return when (val refreshResult = tokenRefresher.refreshLocked(sentToken)) {
            is Success -> {
                // 刷新成功后再次请求，并且不再二次刷新，避免递归循环
                val retried = safeCall(call)
                when (retried.code) {
                    200 -> retried
                    401, 400 -> {
                        // A second auth failure right after a fresh token clears the session
                        // instead of refreshing again.
                        loginInfoStore.clear()
                        throw ClientException(retried.message)
                    }
                    else -> throw ServerException(retried.code, retried.message ?: "未知错误（${retried.code}）")
                }
            }

            is Invalid -> throw ClientException(response.message)
            is NetworkError -> throw NetworkException(IOException("网络似乎有点不给力哟，请稍后重试"))
            is NoSession -> {
                if (loginInfo.accessToken == sentToken) loginInfoStore.clear()
                throw AuthExpiredException(response.message)
            }
        }
    }

    suspend fun <T> safeCall(call: suspend () -> ApiResponse<T>): ApiResponse<T> =
        try {
            call()
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (t: Throwable) {
            Timber.w(t, "biz api call failed")
            throw NetworkException(t)
        }
}
