package app.network

/**
 * 服务端返回了明确的业务错误（code 不为 200/400/401 时）
 */
class ServerException(
    code: Int,
    override val message: String
) : ApiException(message)
