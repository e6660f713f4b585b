package app.profile

/** A name or text from the server as shown: trimmed, null becomes "". */
fun normalizeText(text: String?): String = text?.trim().orEmpty()
