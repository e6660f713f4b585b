/*
 * Checks VoiceRecorder against a folder in the app's cache dir. A start deletes a clip backdated
 * past the age limit and keeps a fresh one, and a second start while recording fails with a
 * RecorderException. With no audio written, stop returns null, and the recorder can still start
 * again.
 */
package app.recording

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Voice recording: VoiceRecorder over MediaRecorder (Robolectric's shadow, which writes no audio). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceRecorderTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun startPrunesOldClipsAndRecordsOneAtATimeAndAnEmptyClipGivesNoResult() {
        val cache = File(context.cacheDir, "voice-cache").apply { mkdirs() }
        // Backdated 31 minutes, so the start below deletes it. The fresh file beside it shows that
        // pruning goes by age.
        val old = File(cache, "voice_old.m4a").apply { writeText("x"); setLastModified(System.currentTimeMillis() - 31 * 60_000L) }
        val recent = File(cache, "voice_recent.m4a").apply { writeText("x") }
        val recorder = VoiceRecorder(context)

        recorder.start()
        assertFalse(old.exists())
        assertTrue(recent.exists())
        val second = runCatching { recorder.start() }.exceptionOrNull()
        assertTrue(second is RecorderException)
        assertEquals("已经在录音中", second?.message)

        // Nothing was written, so stopping yields no result, and a new recording can start.
        assertNull(recorder.stop())
        // A second stop on an idle recorder also returns null rather than throwing.
        assertNull(recorder.stop())
        recorder.start()
        recorder.cancel()
        // Only the fresh clip remains, so the cancelled recording leaves no file behind.
        assertEquals(listOf("voice_recent.m4a"), cache.list()!!.toList())
    }
}
