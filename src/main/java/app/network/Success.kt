/*
 * Refresh outcome carrying the refreshed session, after which ApiCaller retries the call once.
 */
package app.network

import app.prefs.LoginSession

data class Success(val info: LoginSession) : TokenResult()
