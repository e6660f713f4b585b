/*
 * Parses the whole input with a Moshi adapter for Map<String, Object>, but only after a quick
 * check that its first non-whitespace character is an opening brace, then formats the one
 * requested value; any exception thrown while parsing becomes a null result.
 */
package app.chat;

import com.squareup.moshi.Moshi;

import java.util.Map;

/**
 * Extracts string field values from JSON objects using a Moshi adapter.
 * Returns {@code null} for blank input, non-object JSON, and parse failures.
 * Numeric values are converted to their string representation (dropping any
 * trailing {@code .0} for whole-number doubles/floats).
 */
public abstract class JsonFieldParser {
    /**
     * Built once and reused by each call to look up the adapter.
     */
    public static final java.lang.reflect.ParameterizedType mapType =
            com.squareup.moshi.Types.newParameterizedType(
                    Map.class,
                    String.class,
                    Object.class);

    public static final String extractStringField(
            String json,
            String key,
            Moshi moshi) {
        // Empty or all-whitespace input returns null here.
        if (kotlin.text.StringsKt.isBlank(json)) {
            return null;
        }
        // Drop leading whitespace before looking for the opening brace
        int length = json.length();
        int index = 0;
        CharSequence trimmed;
        while (true) {
            if (index >= length) {
                trimmed = "";
                break;
            }
            if (!kotlin.text.CharsKt.isWhitespace(json.charAt(index))) {
                trimmed = json.subSequence(index, json.length());
                break;
            }
            index++;
        }
        // For example, input of two spaces followed by [1] trims to [1] and returns null without
        // parsing; the parse below still uses the untrimmed string.
        if (!kotlin.text.StringsKt.startsWith(trimmed.toString(), "{", false)) {
            return null;
        }
        Object valueOrThrow;
        try {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            // The adapter is looked up again on every call.
            Object parsed = moshi.adapter(mapType, com.squareup.moshi.internal.Util.NO_ANNOTATIONS, null).fromJson(json);
            Map map = parsed instanceof Map ? (Map) parsed : null;
            Object found = map != null ? map.get(key) : null;
            // A missing key and an explicit JSON null both give null.
            if (found == null) {
                valueOrThrow = null;
            } else if (found instanceof Double) {
                double d = ((Number) found).doubleValue();
                // (long) d == d tests for a whole number: 42.0 gives 42 and 42.5 gives 42.5, while
                // 1e20 casts to Long.MAX_VALUE, fails the test and prints 1.0E20.
                valueOrThrow = ((long) d == d)
                        ? String.valueOf((long) ((Number) found).doubleValue())
                        : String.valueOf(((Number) found).doubleValue());
            } else if (found instanceof Float) {
                float f = ((Number) found).floatValue();
                valueOrThrow = ((long) f == f)
                        ? String.valueOf((long) ((Number) found).floatValue())
                        : String.valueOf(((Number) found).floatValue());
            } else {
                // Strings come back as they are; booleans, lists and nested maps use their
                // toString form.
                valueOrThrow = found.toString();
            }
        } catch (Throwable error) {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            valueOrThrow = kotlin.ResultKt.createFailure(error);
        }
        // A caught failure becomes null; otherwise the value is a String or null.
        return valueOrThrow instanceof kotlin.Result.Failure ? null : (String) valueOrThrow;
    }
}
