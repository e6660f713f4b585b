/*
 * Wraps a response body source so every chunk read is also copied into a cache sink. Reaching end
 * of stream closes the sink to finish the cache entry. A read failure or an incomplete close
 * aborts the entry instead.
 */
package app.cache

import java.io.IOException
import java.util.concurrent.TimeUnit
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Source
import okio.Timeout
import okhttp3.internal.cache.CacheRequest
import okhttp3.internal.discard
import okhttp3.internal.http.ExchangeCodec

internal class CacheWritingSource(
    private val source: BufferedSource,
    private val cacheRequest: CacheRequest,
    private val cacheSink: BufferedSink
) : Source {
    /**
     * Set once the cache entry has been finished or aborted, so neither happens twice.
     */
    private var closed = false
    override fun read(sink: Buffer, byteCount: Long): Long {
        val n: Long = try {
            source.read(sink, byteCount)
        } catch (e: IOException) {
            if (!closed) {
                closed = true
                cacheRequest.abort()
            }
            throw e
        }
        when (n) {
            -1L -> {
                if (!closed) {
                    closed = true
                    cacheSink.close()
                }
                return -1
            }
            else -> {
                // The read appended n bytes to the end of sink, so they start at sink.size - n;
                // e.g. a 100-byte buffer after reading 30 copies offsets 70 to 99.
                sink.copyTo(cacheSink.buffer, sink.size - n, n)
                // Writes full segments through to the cache so only a partial segment stays
                // buffered.
                cacheSink.emitCompleteSegments()
                return n
            }
        }
    }

    override fun timeout(): Timeout {
        return source.timeout()
    }

    override fun close() {
        // Abort the cache entry if the rest of the body could not be discarded.
        if (!closed && !discard(ExchangeCodec.DISCARD_STREAM_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
            closed = true
            cacheRequest.abort()
        }
        // The upstream source is closed in every case, even after the entry was finished.
        source.close()
    }
}
