package app.network

/**
 * 业务异常基类。
 */
sealed class ApiException(message: String) : RuntimeException(message)
