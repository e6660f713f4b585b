/*
 * Mirrors player events into two Compose states. loadingState follows whether playback is running,
 * and both ended playback and a player error clear resultState and loadingState.
 */
package app.chat2

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class RequestStateCallback(
    val resultState: androidx.compose.runtime.MutableState<Any?>,
    val loadingState: androidx.compose.runtime.MutableState<Boolean>,
) : Player.Listener {

    override fun onPlaybackStateChanged(i: Int) {
        // Player.STATE_ENDED has the value 4; other playback states leave both values unchanged.
        if (i == 4) {
            resultState.value = null
            loadingState.value = false
        }
    }

    override fun onIsPlayingChanged(z: Boolean) {
        loadingState.value = z
    }

    override fun onPlayerError(error: PlaybackException) {
        resultState.value = null
        loadingState.value = false
    }
}
