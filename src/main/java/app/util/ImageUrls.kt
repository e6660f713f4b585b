package app.util

import app.network.NetworkConfig

/**
 * The address to show for an image the server stores as a path or a full URL: the first non-blank
 * of [preferred] (usually the thumbnail) and [fallback], made absolute by [toAbsoluteUrl]. Null when
 * both are blank.
 */
fun resolveImageUrl(preferred: String?, fallback: String?, config: NetworkConfig): String? =
    (preferred?.takeIf { it.isNotBlank() } ?: fallback).toAbsoluteUrl(config.apiBaseUrl, config.cosBaseUrl)
