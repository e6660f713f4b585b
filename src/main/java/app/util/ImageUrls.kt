package app.util

import app.network.NetworkConfig

/**
 * The address to show for an image the server stores as a path or a full URL: the first non-blank
 * of [preferred] (usually the thumbnail) and [fallback]; a path is joined to the configured COS
 * base URL, a full http(s) URL is kept. Null when both are blank.
 */
fun resolveImageUrl(preferred: String?, fallback: String?, config: NetworkConfig): String? {
    val raw = preferred?.takeIf { it.isNotBlank() } ?: fallback?.takeIf { it.isNotBlank() } ?: return null
    if (raw.startsWith("http://") || raw.startsWith("https://")) return raw
    return config.cosBaseUrl.trimEnd('/') + "/" + raw.trimStart('/')
}
