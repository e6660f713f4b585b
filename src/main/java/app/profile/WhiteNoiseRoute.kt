/*
 * One MediaPlayer plays a looping asset sound. The selected sound also sets the screen's
 * background and button colours. Alongside the player, the playing flag records whether sound is
 * running, and both the round button and the play helper set it.
 */
package app.profile

import android.media.MediaPlayer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import timber.log.Timber

/** The sounds of the white-noise screen; each plays its asset file in a loop. */
val whiteNoises = listOf(
    Noise("rain", "雨声", Color(0xFF4A8DB7), Color(0xFFE6F0F7), "noise/rain.wav"),
    Noise("forest", "森林", Color(0xFF52A06B), Color(0xFFE7F5EA), "noise/forest.wav"),
    Noise("fire", "篝火", Color(0xFFE8893A), Color(0xFFFDF0E4), "noise/fire.wav"),
)

/**
 * White noise ("guide/white-noise", 摸鱼白噪音): pick a sound, the round button plays or pauses
 * it; the player is stopped and released when the screen leaves (MediaPlayerEffect).
 */
@Composable
fun whiteNoiseRoute(onBack: () -> Unit) {
    val context = LocalContext.current
    // remember keeps this one player across recompositions, so each new source must go through
    // reset() first.
    val player = remember { MediaPlayer() }
    // The flag starts false, so the first tap on the button plays.
    val playing = remember { mutableStateOf(false) }
    val selected = remember { mutableStateOf(whiteNoises.first()) }
    // The key is the player, which never changes, so the effect registers once and disposes only
    // when the screen leaves the composition.
    DisposableEffect(player) { MediaPlayerEffect(this, player) }
    // A sound that cannot be opened or played is logged and leaves the screen stopped.
    val play = { noise: Noise ->
        playing.value = runCatching {
            // reset() returns the player to its idle state whether it was playing, paused or new,
            // which setDataSource needs.
            player.reset()
            // use closes the AssetFileDescriptor after setDataSource has been handed its
            // descriptor, offset and length.
            context.assets.openFd(noise.file).use { player.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            player.isLooping = true
            // prepare() is the synchronous form, so start() runs only once the source is ready.
            player.prepare()
            player.start()
            true
        }.getOrElse {
            // Any failure in the steps above lands here, and play then returns false for the
            // playing flag.
            Timber.w(it, "white noise: %s did not play", noise.file)
            false
        }
    }
    Column(
        modifier = Modifier.fillMaxSize().background(selected.value.bg).padding(horizontal = 18.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("返回") }
            Text("摸鱼白噪音", fontSize = 18.sp)
        }
        Spacer(Modifier.height(24.dp))
        Box(
            modifier = Modifier.size(136.dp).background(selected.value.color, CircleShape).clickable {
                if (playing.value) {
                    // A pause that throws is ignored, and the screen still shows the stopped
                    // state.
                    runCatching { player.pause() }
                    playing.value = false
                } else {
                    // Resuming goes through play, which resets and reloads the player, so a paused
                    // sound starts over instead of continuing.
                    play(selected.value)
                }
            },
            contentAlignment = Alignment.Center,
        ) {
            Text(if (playing.value) "暂停" else "播放", color = Color.White, fontSize = 18.sp)
        }
        Spacer(Modifier.height(24.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            whiteNoises.forEach { noise ->
                Box(
                    modifier = Modifier.clickable {
                        selected.value = noise
                        // While stopped, a new pick only changes the colours. While playing, it
                        // switches to the new sound at once.
                        if (playing.value) play(noise)
                    },
                ) {
                    RouteContentLambda2(1, noise == selected.value, noise)
                }
            }
        }
    }
}
