/*
 * Fetches a version manifest and maps it to an UpdateCheckResult. The result is CheckFailed when
 * the URL is blank or the fetch throws, and NoUpdate when the version code is at most 8 or the APK
 * URL is missing. Otherwise it is UpdateAvailable, with defaults supplied for the name and the
 * changelog.
 */
package app.update

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

class UpdateCheckCoroutine(
    val repository: UpdateRepository,
) {

    suspend operator fun invoke(scope: CoroutineScope): UpdateCheckResult {
        if (MANIFEST_URL.isBlank()) return CheckFailed
        // runCatching turns any exception from the fetch into a logged warning followed by
        // CheckFailed.
        val manifest = runCatching { repository.updateApi.fetchManifest(MANIFEST_URL) }
            .onFailure { Timber.w(it, "检查更新失败：拉取版本清单异常") }
            .getOrNull() ?: return CheckFailed
        // 清单版本号不高于 8 时无需更新
        if (manifest.versionCode <= 8) return NoUpdate
        val apkUrl = manifest.apkUrl?.takeUnless { it.isBlank() } ?: run {
            Timber.w("版本清单缺少 apkUrl，跳过更新提示")
            return NoUpdate
        }
        val versionName = manifest.versionName?.takeUnless { it.isBlank() } ?: "新版本"
        // Entries are trimmed and blank ones dropped; if none remain, one default line is used, so
        // the changelog is never empty.
        val changelog = manifest.changelog.orEmpty()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .ifEmpty {
                listOf("发现新版本，建议更新以获得更好的体验。")
            }
        return UpdateAvailable(
            info = AppUpdateInfo(
                versionName = versionName,
                apkUrl = apkUrl,
                changelog = changelog,
                forceUpdate = manifest.forceUpdate,
            ),
        )
    }

    companion object {
        /**
         * Update manifest URL, from build configuration: the kx.updateManifestUrl setting, by default
         * the server on this machine.
         */
        val MANIFEST_URL: String
            get() = System.getProperty("kx.updateManifestUrl", "http://localhost:8080/app/version.json")
    }
}
