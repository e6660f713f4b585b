package app.network

/**
 * 刷新 token 后仍被拒绝，或刷新被服务端拒绝；消息取服务端返回的 message。
 */
class ClientException(message: String?) : ApiException(message ?: "登录状态已失效，请重新登录")
