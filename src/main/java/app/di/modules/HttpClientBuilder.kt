/*
 * Logs each HTTP call that passes through it, then hands the request on unchanged. The request
 * line, headers and JSON body are written before proceeding. After the response arrives, the
 * status, elapsed time, headers and a peeked JSON body follow. Network failures are logged and
 * rethrown.
 */
package app.di.modules

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import timber.log.Timber

/**
 * The OkHttp logging interceptor the three clients share. logLevel: 1 logs nothing, 2 the request
 * and response lines, 3 also the headers, 4 also JSON bodies.
 */
class HttpClientBuilder(private val logger: Logger) : Interceptor {
    /**
     * Volatile so that a level set on one thread is seen by calls running on OkHttp's threads.
     */
    @Volatile
    var logLevel: Int = 1

    fun interface Logger {
        fun log(message: String)

        companion object {
            val DEFAULT = Logger { Timber.tag("OkHttp").d(it) }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read once, so a change made mid-call cannot mix levels within one exchange.
        val level = logLevel
        val request = chain.request()
        // Any level of 1 or below, including zero or negatives, skips all logging.
        if (level <= 1) return chain.proceed(request)

        logger.log("--> ${request.method} ${request.url}")
        if (level >= 3) request.headers.forEach { (name, value) -> logger.log("$name: $value") }
        val body = request.body
        if (level >= 4 && body != null && body.contentType()?.subtype == "json") {
            logger.log(Buffer().also { body.writeTo(it) }.readUtf8())
        }

        val startNs = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            logger.log("<-- HTTP FAILED: $e")
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        logger.log("<-- ${response.code} ${request.url} (${tookMs}ms)")
        if (level >= 3) response.headers.forEach { (name, value) -> logger.log("$name: $value") }
        if (level >= 4 && response.body?.contentType()?.subtype == "json") {
            // peekBody copies at most 64 KiB without consuming the body, so the caller can still
            // read all of it.
            logger.log(response.peekBody(64 * 1024L).string())
        }
        return response
    }
}
