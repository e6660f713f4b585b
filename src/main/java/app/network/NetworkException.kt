/*
 * Wraps a failed call, keeping it as cause and reusing its message or default.
 */
package app.network

/**
 * 网络层/解析层异常，经过 safeCall 包装后统一走这里。
 */
class NetworkException(cause: Throwable) : ApiException(cause.message ?: "网络似乎有点不给力哟") {
    init {
        initCause(cause)
    }
}
