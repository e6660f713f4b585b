/*
 * Forwards each login session's access token downstream, and forwards null when the session itself
 * is null.
 */
package app.auth

import app.prefs.LoginSession
import kotlinx.coroutines.flow.FlowCollector

class AccessTokenMapper constructor(private val downstream: FlowCollector<String?>) : FlowCollector<LoginSession?> {

    override suspend fun emit(value: LoginSession?) {
        val accessToken = value?.accessToken
        downstream.emit(accessToken)
    }
}
