package app.update

/**
 * The manifest offers nothing newer (or nothing to download).
 */
data object NoUpdate : UpdateCheckResult
