/*
 * Optional avatar URL and display name for a guide header, both null by default.
 */
package app.profile

data class GuideHeaderProfile(
    val avatarUrl: String? = null,
    val displayName: String? = null
)
