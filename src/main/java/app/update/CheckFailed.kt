package app.update

/**
 * The manifest could not be fetched or read.
 */
data object CheckFailed : UpdateCheckResult
