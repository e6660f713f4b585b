package app.network

/**
 * 登录状态失效：没有可用的 refreshToken，存储的会话已清除，需要重新登录。
 */
class AuthExpiredException(message: String?) : ApiException(message ?: "登录状态已失效，请重新登录")
