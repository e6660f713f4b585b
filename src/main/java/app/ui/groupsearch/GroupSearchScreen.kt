package app.ui.groupsearch

// Readers for the loosely typed maps of WebSocket frames (decoded by Moshi, so numbers arrive as
// Double and ids sometimes as strings). A missing key or a value of another type gives null.

fun getLongFromMap(map: Map<*, *>, key: String): Long? = when (val value = map[key]) {
    is Number -> value.toLong()
    is String -> value.toLongOrNull()
    else -> null
}

fun getIntegerFromMap(map: Map<*, *>, key: String): Int? = when (val value = map[key]) {
    is Number -> value.toInt()
    is String -> value.toIntOrNull()
    else -> null
}

fun getStringOrNull(map: Map<*, *>, key: String): String? = map[key] as? String
