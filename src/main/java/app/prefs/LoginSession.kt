package app.prefs

/**
 * The signed-in session kept in login_info: both tokens with their lifetimes in seconds, as the
 * server gives them, and the time (epoch ms) they were obtained, from which expiry is reckoned.
 */
data class LoginSession(
    val userId: Long,
    val accessToken: String,
    val accessTokenExpiresIn: Int,
    val refreshToken: String,
    val refreshTokenExpiresIn: Int,
    val obtainedAtMillis: Long,
)
