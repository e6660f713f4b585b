package app.profile

import app.prefs.LoginSession

class MessageCollector(
    private val handler: UserProfileViewModel,
) {
    /**
     * Hands each session to handler.loadProfile; nothing is filtered or changed here.
     */
    suspend operator fun invoke(info: LoginSession?) {
        handler.loadProfile(info)
    }
}
