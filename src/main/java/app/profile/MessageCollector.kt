package app.profile

import app.auth.LoginInfo

class MessageCollector(
    private val handler: LoginInfoHandler,
) {
    /**
     * Hands each LoginInfo to handler.handle; nothing is filtered or changed here.
     */
    suspend operator fun invoke(info: LoginInfo) {
        handler.handle(info)
    }
}
