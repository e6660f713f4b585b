package app.util

/**
 * Media paths from the server may be absolute or relative: an absolute URL (or a local file or
 * content uri) is kept, a path starting with "/" is resolved against the API host, any other path
 * against the COS base. Null or blank gives null.
 */
fun String?.toAbsoluteUrl(apiBaseUrl: String, cosBaseUrl: String): String? {
    val path = this?.trim()
    if (path.isNullOrEmpty()) return null
    if (Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://").containsMatchIn(path) || path.startsWith("content:") || path.startsWith("file:")) return path
    return if (path.startsWith("/")) apiBaseUrl.trimEnd('/') + path else cosBaseUrl.trimEnd('/') + "/" + path
}
