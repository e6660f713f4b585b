package app.ui.conversation

import android.media.MediaPlayer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.chat.ChatMessageUi
import app.profile.MediaPlayerEffect
import timber.log.Timber

/**
 * The chat's voice messages on one shared MediaPlayer, as the white-noise screen plays its sounds:
 * a tapped voice bubble loads its url and plays it; tapping the bubble that is playing pauses it.
 */
class VoicePlayback(val player: MediaPlayer) {
    /** The local id of the message that is playing, or null. */
    val playingId = mutableStateOf<Long?>(null)

    init {
        player.setOnPreparedListener { it.start() }
        player.setOnCompletionListener { playingId.value = null }
        player.setOnErrorListener { _, what, extra ->
            Timber.w("voice message: player error %d/%d", what, extra)
            playingId.value = null
            true
        }
    }

    fun toggle(message: ChatMessageUi) {
        val url = message.audioActionUrl ?: return
        if (playingId.value == message.localId) {
            // A pause failure is ignored and the bubble shows stopped anyway.
            runCatching { player.pause() }
            playingId.value = null
            return
        }
        // A url that cannot be opened is logged and leaves the bubble stopped.
        playingId.value = runCatching {
            player.reset()
            player.setDataSource(url)
            player.prepareAsync()
            message.localId
        }.getOrElse {
            Timber.w(it, "voice message: %s did not play", url)
            null
        }
    }
}

/** The chat's [VoicePlayback]; its player is stopped and released when the chat leaves (MediaPlayerEffect). */
@Composable
fun rememberVoicePlayback(): VoicePlayback {
    val playback = remember { VoicePlayback(MediaPlayer()) }
    DisposableEffect(playback) { MediaPlayerEffect(this, playback.player) }
    return playback
}
