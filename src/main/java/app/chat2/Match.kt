package app.chat2

/**
 * Token range and parsing payload.
 */
internal data class Match(
    val range: IntRange,
    val token: String,
    val kind: TokenKind,
    val value: Int
)
