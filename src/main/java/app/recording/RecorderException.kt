package app.recording

/** 录音异常。 */
class RecorderException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
