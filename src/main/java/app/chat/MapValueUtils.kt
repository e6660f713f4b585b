/*
 * Reads loosely typed values out of untyped maps, coercing numbers and strings, and turns a
 * SystemMessageDto into a string-keyed map that omits null fields.
 */
package app.chat

import com.obmevio.kxmysc.android.core.network.dto.SystemMessageDto

fun Map<*, *>.getBoolean(key: String): Boolean? {
    val value = this[key]
    // Strings match case-insensitively, so "TRUE" is true, while "yes" gives null.
    return when (value) {
        is Boolean -> value
        is String -> when (value.lowercase()) {
            "true", "1" -> true
            "false", "0" -> false
            else -> null
        }
        is Number -> when (value.toInt()) {
            // The number is truncated by toInt first, so 1.9 reads as true and 2 as null.
            1 -> true
            0 -> false
            else -> null
        }
        else -> null
    }
}

fun SystemMessageDto.toSystemMessageMap(): Map<String, Any?> {
    return buildMap {
        put("id", id)
        // id is put unconditionally, while each other key appears only when its value is non-null.
        seqNo?.let { put("seqNo", it) }
        title?.let { put("title", it) }
        coverUrl?.let { put("coverUrl", it) }
        intro?.let { put("intro", it) }
        content?.let { put("content", it) }
        type?.let { put("type", it) }
        status?.let { put("status", it) }
        sendTime?.let { put("sendTime", it) }
    }
}

fun Map<*, *>.getInt(key: String): Int? {
    val value = this[key]
    return when (value) {
        is Number -> value.toInt()
        is String -> value.toIntOrNull()
        else -> null
    }
}

fun Map<*, *>.getLong(key: String): Long? {
    val value = this[key]
    return when (value) {
        is Number -> value.toLong()
        is String -> value.toLongOrNull()
        else -> null
    }
}

fun Map<*, *>.getString(key: String): String? {
    val value = this[key]
    // There is no coercion here, so a number stored under key yields null.
    return value as? String
}
