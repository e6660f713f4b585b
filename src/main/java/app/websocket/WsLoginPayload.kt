/*
 * Carries an access token together with a numeric device id.
 */
package app.websocket

data class WsLoginPayload(
    val accessToken: String,
    val devId: Long,
)
