/*
 * Adds the current access token to each outgoing request as an accessToken header, unless the
 * request opts out with the X-No-Auth marker.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class AuthHeaderInterceptor(private val tokenHolder: TokenHolder) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Requests marked X-No-Auth: 1 are sent with no token, and the marker itself is removed
        // first.
        if (originalRequest.header("X-No-Auth") == "1") {
            val cleaned = originalRequest.newBuilder()
                .removeHeader("X-No-Auth")
                .build()
            return chain.proceed(cleaned)
        }

        // 等待冷启动阶段的 token 读取完成
        runCatching { tokenHolder.ready.await(3000, TimeUnit.MILLISECONDS) }
        // Read after waiting up to three seconds for TokenHolder's first load; on timeout this can
        // still be null, so no header is set.
        val accessToken = tokenHolder.loginInfo?.accessToken
        val builder = originalRequest.newBuilder()
        if (!accessToken.isNullOrEmpty()) {
            builder.header("accessToken", accessToken)
        }
        return chain.proceed(builder.build())
    }
}
