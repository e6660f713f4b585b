/*
 * Prepends the path of apiBaseUrl to same-origin request paths, so routes written relative to the
 * host still reach the API's base path. The prefix is worked out once at construction. An
 * unparsable base URL, or one with a root path, gives an empty prefix, and then every request
 * passes through unchanged.
 */
package app.network

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class PathPrefixInterceptor(config: NetworkConfig) : Interceptor {

    private val baseUrl: HttpUrl? = runCatching { config.apiBaseUrl.toHttpUrl() }.getOrNull()
    /**
     * An encoded base path of /api/v1/ trims to api/v1, and a root path of / trims to an empty
     * prefix.
     */
    private val pathPrefix: String = baseUrl?.encodedPath.orEmpty().trim('/')

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // 无需前缀时直接尝试，避免多余开销
        if (pathPrefix.isEmpty()) {
            return chain.proceed(request)
        }

        val originalUrl = request.url
        // A request whose path already starts with the prefix is left alone, so the prefix is never
        // added twice.
        if (originalUrl.encodedPath == "/$pathPrefix" || originalUrl.encodedPath.startsWith("/$pathPrefix/")) {
            // 已经带了前缀，直接走原逻辑
            return chain.proceed(request)
        }

        // 只对与 apiBaseUrl 同源的请求做前缀拼接
        val sameHost = baseUrl?.let { base ->
            originalUrl.scheme == base.scheme && originalUrl.host == base.host && originalUrl.port == base.port
        } ?: true

        if (!sameHost) {
            return chain.proceed(request)
        }

        // With the prefix api/v1, a request path of /users becomes /api/v1/users.
        val newUrl = originalUrl.newBuilder()
            .encodedPath("/" + pathPrefix + originalUrl.encodedPath)
            .build()

        return chain.proceed(request.newBuilder().url(newUrl).build())
    }
}
