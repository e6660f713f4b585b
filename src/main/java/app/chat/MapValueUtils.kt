package app.chat

import com.obmevio.kxmysc.android.core.network.dto.SystemMessageDto

/**
 * Accepts a Boolean, the strings "true", "false", "1" or "0" in any letter case, or the numbers 1
 * and 0. Anything else, including a missing key, gives null.
 */
fun getBoolean(map: Map<String, Any?>, key: String): Boolean? {
    val value = map[key]
    return when (value) {
        is Boolean -> value
        is String -> when (value.lowercase()) {
            "true", "1" -> true
            "false", "0" -> false
            else -> null
        }
        is Number -> when (value.toInt()) {
            // The number is truncated first, so 1.9 counts as true.
            1 -> true
            0 -> false
            else -> null
        }
        else -> null
    }
}

/**
 * Absent DTO fields are left out rather than stored as null. The id is always put.
 */
fun toSystemMessageMap(dto: SystemMessageDto): Map<String, Any?> {
    return buildMap {
        put("id", dto.id)
        dto.seqNo?.let { put("seqNo", it.toLong()) }
        dto.title?.let { put("title", it) }
        dto.coverUrl?.let { put("coverUrl", it) }
        dto.intro?.let { put("intro", it) }
        dto.content?.let { put("content", it) }
        dto.type?.let { put("type", it.toInt()) }
        dto.status?.let { put("status", it.toInt()) }
        dto.sendTime?.let { put("sendTime", it.toLong()) }
    }
}

/**
 * A Long outside Int range wraps instead of giving null.
 */
fun getInt(map: Map<String, Any?>, key: String): Int? {
    val value = map[key]
    return when (value) {
        is Number -> value.toInt()
        is String -> value.toIntOrNull()
        else -> null
    }
}

fun getLong(map: Map<String, Any?>, key: String): Long? {
    val value = map[key]
    return when (value) {
        is Number -> value.toLong()
        is String -> value.toLongOrNull()
        else -> null
    }
}

fun getString(map: Map<String, Any?>, key: String): String? {
    val value = map[key]
    // Numbers and Booleans are not converted, so they give null.
    return value as? String
}
