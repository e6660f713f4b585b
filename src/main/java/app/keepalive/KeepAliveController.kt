package app.keepalive

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import app.prefs.AuthStore
import app.prefs.PrivacyStore
import com.obmevio.kxmysc.android.keepalive.KeepAliveForegroundService
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Keeps the keep-alive foreground service running while a user is signed in and the privacy
 * policy is accepted, and stops it when either ends.
 */
class KeepAliveController(
    @param:ApplicationContext val context: Context,
    private val authStore: AuthStore,
    private val privacyStore: PrivacyStore,
    val scope: CoroutineScope
) {
    init {
        // A blank token counts as signed out, as in AuthManager. Repeated values are dropped, so
        // the service is only started or stopped when the combined state changes.
        scope.launch {
            combine(authStore.store, privacyStore.store) { session, privacyAccepted ->
                !session?.accessToken.isNullOrBlank() && privacyAccepted
            }
                .distinctUntilChanged()
                .collect { enabled -> if (enabled) start() else stop() }
        }
    }

    private fun start() {
        // Failures are logged, not thrown, so the collector keeps receiving values.
        runCatching {
            val serviceIntent = Intent(context, KeepAliveForegroundService::class.java)
            // From API 26 (O) a service started from the background must be started as a
            // foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
            Timber.tag("KeepAlive").i("event=keepalive_start_ok")
        }.onFailure { error ->
            Timber.tag("KeepAlive").w(error, "event=keepalive_start_failed")
        }
    }

    private fun stop() {
        runCatching {
            context.stopService(Intent(context, KeepAliveForegroundService::class.java))
            Timber.tag("KeepAlive").i("event=keepalive_stop_ok")
        }.onFailure { error ->
            Timber.tag("KeepAlive").w(error, "event=keepalive_stop_failed")
        }
    }
}
