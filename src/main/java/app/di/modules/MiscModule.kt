package app.di.modules

import app.network.NetworkConfig

/**
 * Provides the NetworkConfig. Its addresses come from build configuration, here the kx.* Java
 * system properties, and point at the server on this machine unless set:
 * kx.apiBaseUrl (default http://localhost:8080/), kx.wsOrigin (default the same host, ws, path im),
 * kx.cosBaseUrl (default the API base), kx.scanBaseUrl (default the API base + scan), kx.debug and
 * kx.devPushClientId.
 */
object MiscModule {
    fun provideDefault(): NetworkConfig {
        val apiBaseUrl = System.getProperty("kx.apiBaseUrl", "http://localhost:8080/").let { if (it.endsWith("/")) it else "$it/" }
        return NetworkConfig(
            apiBaseUrl = apiBaseUrl,
            wsOrigin = System.getProperty("kx.wsOrigin") ?: (apiBaseUrl.replaceFirst("http", "ws") + "im"),
            cosBaseUrl = System.getProperty("kx.cosBaseUrl") ?: apiBaseUrl,
            scanBaseUrl = System.getProperty("kx.scanBaseUrl") ?: (apiBaseUrl + "scan"),
            debug = System.getProperty("kx.debug").toBoolean(),
            devOverlayPushClientId = System.getProperty("kx.devPushClientId"),
        )
    }
}
