/*
 * Moshi sends any Long? tagged with ApplyTimeMillis to these two methods. fromJson peeks at the
 * next token and turns a null, a number or a string into epoch milliseconds. Strings go to
 * parseFlexible, which tries a plain integer first and then each date pattern in order. toJson
 * always writes a JSON number or null, so a value read from a string is not written back as that
 * string.
 */
package com.obmevio.kxmysc.android.core.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.SimpleTimeZone

/** applyTime 可能是数字毫秒，也可能是后端序列化的时区字符串，统一转换为本地毫秒。 */
class ApplyTimeMillisJsonAdapter {

    @FromJson
    @ApplyTimeMillis
    fun fromJson(reader: JsonReader): Long? {
        return when (reader.peek()) {
            JsonReader.Token.NULL -> {
                reader.nextNull<Unit>()
                null
            }
            // A JSON number is taken as milliseconds as is, with no conversion.
            JsonReader.Token.NUMBER -> reader.nextLong()
            JsonReader.Token.STRING -> parseFlexible(reader.nextString())
            else -> {
                // Objects, arrays and booleans are consumed with skipValue so the reader stays
                // aligned, and the field ends up null.
                reader.skipValue()
                null
            }
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, @ApplyTimeMillis value: Long?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(value)
        }
    }

    private fun parseFlexible(raw: String): Long? {
        val trimmed = raw.trim()
        if (trimmed.isEmpty()) return null
        // A numeric string such as "1500" returns 1500 here, before any date pattern is tried.
        trimmed.toLongOrNull()?.let { return it }
        // 末尾的 Z/z 表示 UTC，替换为显式偏移
        val normalized = if (trimmed.endsWith('Z') || trimmed.endsWith('z')) {
            trimmed.dropLast(1) + "+00:00"
        } else {
            trimmed
        }
        for (pattern in APPLY_TIME_PATTERNS) {
            try {
                // Building a new formatter on each attempt means no SimpleDateFormat instance,
                // which is not thread-safe, is shared. Non-lenient mode rejects out-of-range
                // fields.
                val formatter = SimpleDateFormat(pattern, Locale.US).apply {
                    isLenient = false
                    // Patterns ending in X read the offset from the text. The space-separated
                    // pattern has no offset, so its time is read as UTC.
                    if (!pattern.endsWith("X") && !pattern.endsWith("XXX")) {
                        timeZone = SimpleTimeZone(0, "UTC")
                    }
                }
                // The first pattern that parses wins, so the order of APPLY_TIME_PATTERNS matters.
                // A ParseException moves on to the next pattern.
                return formatter.parse(normalized)?.time
            } catch (ignored: ParseException) {
            }
        }
        // Null when every pattern fails.
        return null
    }

    private companion object {
        private val APPLY_TIME_PATTERNS = arrayOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSX",
            "yyyy-MM-dd HH:mm:ss",
        )
    }
}
