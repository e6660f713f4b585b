package app.push

import com.obmevio.kxmysc.android.push.GetuiIntentService

/**
 * Hilt's injector of GetuiIntentService: the service component sets its clientIdHolder.
 */
interface PushEntryPoint {
    fun injectGetuiIntentService(service: GetuiIntentService)
}
