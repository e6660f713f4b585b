/*
 * Wraps update details as the positive outcome of an update check.
 */
package app.update

data class UpdateAvailable(
    val info: AppUpdateInfo,
) : UpdateCheckResult {
    override fun toString(): String = "Available(info=$info)"
}
