/*
 * Turns each Preferences snapshot of the keys AuthStore.save writes into a session object for the
 * downstream collector, emitting exactly once per snapshot.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the stored preferences to a [LoginSession], or to null when the user id or a token is missing.
 */
class SessionMapper(
    private val downstream: FlowCollector<LoginSession?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Each early return emits null first, so a snapshot missing one of the three required keys
        // still produces one emission and never a partial session.
        val userId = value[AuthStore.userIdKey] ?: return downstream.emit(null)
        val accessToken = value[AuthStore.accessTokenKey] ?: return downstream.emit(null)
        val refreshToken = value[AuthStore.refreshTokenKey] ?: return downstream.emit(null)
        // Expiries and the timestamp are optional: absent values become 0. A snapshot with only
        // the three required keys yields zero expiries and obtainedAtMillis 0.
        val accessExpiresIn = value[AuthStore.accessExpiresInKey] ?: 0
        val refreshExpiresIn = value[AuthStore.refreshExpiresInKey] ?: 0
        val obtainedAtMillis = value[AuthStore.obtainedAtMillisKey] ?: 0L

        downstream.emit(
            LoginSession(
                userId = userId,
                accessToken = accessToken,
                accessTokenExpiresIn = accessExpiresIn,
                refreshToken = refreshToken,
                refreshTokenExpiresIn = refreshExpiresIn,
                obtainedAtMillis = obtainedAtMillis
            )
        )
    }
}
