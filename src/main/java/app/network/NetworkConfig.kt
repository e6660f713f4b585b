/*
 * Endpoint settings for the network layer; PathPrefixInterceptor takes its path prefix from
 * apiBaseUrl.
 */
package app.network

data class NetworkConfig(
    val apiBaseUrl: String,
    val wsOrigin: String,
    val cosBaseUrl: String,
    val preferCosStaticForBundledEmoji: Boolean = true,
    val bundledEmojiCosPrefix: String = "static/emojis",
    val scanBaseUrl: String,
    val debug: Boolean,
    val devOverlayPushClientId: String? = null,
)
