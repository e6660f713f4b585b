/*
 * Disposal handle that stops and then releases one MediaPlayer when its DisposableEffect is
 * disposed.
 */
package app.profile;

import android.media.MediaPlayer;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

public final class MediaPlayerEffect implements DisposableEffectResult {
    public final MediaPlayer player;

    public MediaPlayerEffect(DisposableEffectScope disposableEffectScope, MediaPlayer mediaPlayer) {
        this.player = mediaPlayer;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        MediaPlayer mediaPlayer = this.player;
        try {
            // stop() can throw, e.g. IllegalStateException when the player is in a state that
            // cannot be stopped; catching it keeps that from skipping release().
            mediaPlayer.stop();
        } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
        }
        mediaPlayer.release();
    }
}
