package app.chat2

/** What an inline emoji token in a text message stands for, as EmojiSpanContent draws it. */
internal enum class TokenKind {
    Dynamic,
    Lottie,
    LocalSquare,
}
