/*
 * Records microphone audio as AAC in an MPEG-4 file under the app cache's voice-cache folder, one
 * session at a time. start() sets recorder, outputFile and startTimestamp only after the
 * MediaRecorder has started. stop() and cancel() clear these fields first, then stop and release
 * the recorder and ignore any errors. Calling either one with no active session does nothing.
 * stop() hands back the file, and cancel() deletes it.
 */
package app.recording

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import java.io.File
import java.util.concurrent.TimeUnit

class VoiceRecorder(private val context: Context) {

    private companion object {
        const val SAMPLE_RATE = 44_100
        const val BIT_RATE = 64_000
    }

    @Suppress("DEPRECATION")
    private var recorder: MediaRecorder? = null
    private var outputFile: File? = null
    private var startTimestamp: Long = 0L

    /** 开始录音。 */
    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    fun start() {
        // A non-null recorder marks an active session, so a second start() throws instead of
        // replacing it.
        if (recorder != null) {
            throw RecorderException("已经在录音中")
        }

        val cacheDir = File(context.cacheDir, "voice-cache").apply { mkdirs() }
        // 清理 30 分钟前的缓存文件
        runCatching {
            val now = System.currentTimeMillis()
            cacheDir.listFiles()?.forEach { file ->
                if (now - file.lastModified() > TimeUnit.MINUTES.toMillis(30)) {
                    file.delete()
                }
            }
        }

        val file = File(cacheDir, "voice_${System.currentTimeMillis()}.m4a")
        // API 31 and above uses the context constructor, while older devices use the deprecated
        // no-argument one.
        val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(context)
        } else {
            MediaRecorder()
        }

        try {
            // MediaRecorder needs this order: source, then format, then encoder settings and
            // output, then prepare() before start().
            mediaRecorder.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioSamplingRate(SAMPLE_RATE)
                setAudioEncodingBitRate(BIT_RATE)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            }
        } catch (throwable: Throwable) {
            // On failure the recorder is released and the partial file deleted before rethrowing.
            // The fields stay unset, so start() can be called again.
            runCatching { mediaRecorder.release() }
            runCatching { file.delete() }
            throw RecorderException("启动录音失败：${throwable.message}", throwable)
        }

        recorder = mediaRecorder
        outputFile = file
        // The timestamp is taken after start() returns, so the setup time is not counted in the
        // duration.
        startTimestamp = System.currentTimeMillis()
    }

    /** 停止录音并返回录音结果。*/
    fun stop(): RecordingResult? {
        val mediaRecorder = recorder ?: return null
        val file = outputFile
        // This is wall-clock time since start, held at 0 if the clock moved backwards.
        val duration = (System.currentTimeMillis() - startTimestamp).coerceAtLeast(0L)

        // State is cleared before stopping, so a repeated stop() returns null even when the
        // recorder's stop throws.
        recorder = null
        outputFile = null
        startTimestamp = 0L

        // A failure from MediaRecorder.stop is swallowed; the file check below decides the result.
        runCatching { mediaRecorder.stop() }
        runCatching { mediaRecorder.release() }

        return when {
            file == null -> null
            // A missing or zero-length file is deleted and reported as null rather than as a
            // result.
            !file.exists() || file.length() == 0L -> {
                file.delete()
                null
            }

            else -> RecordingResult(file, duration)
        }
    }

    /** 立即停止录音并清理临时文件。*/
    fun cancel() {
        val mediaRecorder = recorder ?: return
        val file = outputFile
        recorder = null
        outputFile = null
        startTimestamp = 0L

        runCatching { mediaRecorder.stop() }
        runCatching { mediaRecorder.release() }
        file?.let { runCatching { it.delete() } }
    }
}
