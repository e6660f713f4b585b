/*
 * stubs/server — HTTP plumbing of the replacement backend: a MockWebServer Dispatcher that routes
 * requests to handlers, wraps their results in the app's envelope {code, message, data} (200 =
 * success; 400/401 only for a missing/unknown or an expired access token, other failures 500 with a
 * readable message), checks the `accessToken` header, hands WebSocket upgrades to the hub, and reads
 * JSON, query, path and multipart input.
 */
package stubs.server

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/** A failure answered as the envelope {code, message}; handlers throw it. */
class ApiError(val code: Int, message: String) : RuntimeException(message)

/** An ordinary failure (code 500) with a message the app shows to the user. */
fun fail(message: String): Nothing = throw ApiError(500, message)

object Json {
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val any = moshi.adapter(Any::class.java)
    fun write(value: Any?): String = if (value == null) "null" else any.toJson(value)
    fun read(text: String): Any? = if (text.isBlank()) null else any.fromJson(text)
    @Suppress("UNCHECKED_CAST")
    fun readMap(text: String): Map<String, Any?> = runCatching { read(text) as? Map<String, Any?> }.getOrNull() ?: emptyMap()
}

fun Any?.asLong(): Long? = when (this) {
    is Number -> toLong()
    is String -> trim().toLongOrNull() ?: trim().toDoubleOrNull()?.toLong()
    else -> null
}

fun Any?.asBool(): Boolean? = when (this) {
    is Boolean -> this
    is String -> toBooleanStrictOrNull()
    is Number -> toInt() != 0
    else -> null
}

/** One request as a handler sees it. */
class Call(val req: RecordedRequest, private val pathParams: Map<String, String>) {
    val url = req.requestUrl!!
    private var user: User? = null
    /** The signed-in user (set for routes that need a token). */
    var me: User
        get() = user ?: throw ApiError(400, "未登录")
        set(value) { user = value }
    val bodyBytes: ByteArray by lazy { req.body.clone().readByteArray() }
    val body: Map<String, Any?> by lazy { Json.readMap(bodyBytes.toString(Charsets.UTF_8)) }

    fun header(name: String): String? = req.getHeader(name)
    fun query(name: String): String? = url.queryParameter(name)
    fun queryLong(name: String): Long = query(name).asLong() ?: fail("缺少参数 $name")
    fun queryBool(name: String): Boolean = query(name).asBool() ?: fail("缺少参数 $name")
    fun path(name: String): Long = pathParams[name].asLong() ?: fail("路径参数 $name 无效")

    fun str(key: String): String? = body[key]?.toString()
    fun text(key: String): String = str(key)?.trim()?.takeIf { it.isNotEmpty() } ?: fail("请填写 $key")
    fun long(key: String): Long? = body[key].asLong()
    fun int(key: String): Int? = long(key)?.toInt()
    fun bool(key: String): Boolean? = body[key].asBool()
    fun longs(key: String): List<Long> = when (val v = body[key]) {
        is List<*> -> v.mapNotNull { it.asLong() }
        is String -> v.split(',').mapNotNull { it.asLong() }
        else -> listOfNotNull(v.asLong())
    }

    /** The single file part of a multipart/form-data body: its file name, content type and bytes. */
    fun filePart(): Triple<String, String?, ByteArray> {
        val type = header("Content-Type")?.toMediaTypeOrNull()
        val boundary = type?.parameter("boundary") ?: fail("请上传文件")
        MultipartReader(Buffer().write(bodyBytes), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                val bytes = part.body.readByteArray()
                if (name != null || part.headers["Content-Type"] != null) {
                    return Triple(name ?: "file", part.headers["Content-Type"], bytes)
                }
            }
        }
        fail("请上传文件")
    }
}

private class Route(val method: String, pattern: String, val auth: Boolean, val handler: Call.() -> Any?) {
    val names = Regex("\\{(\\w+)}").findAll(pattern).map { it.groupValues[1] }.toList()
    val regex = Regex(pattern.replace(Regex("\\{\\w+}"), "([^/]+)"))
}

/**
 * Routes requests. Handlers run one at a time under the state's lock; a handler's result becomes
 * the envelope's data ({} when it returns null or Unit), a returned MockResponse is sent as is.
 */
class Router(private val state: State, private val server: MockWebServer) : Dispatcher() {
    private val routes = mutableListOf<Route>()

    fun get(path: String, auth: Boolean = true, h: Call.() -> Any?) { routes += Route("GET", path, auth, h) }
    fun post(path: String, auth: Boolean = true, h: Call.() -> Any?) { routes += Route("POST", path, auth, h) }
    fun put(path: String, auth: Boolean = true, h: Call.() -> Any?) { routes += Route("PUT", path, auth, h) }
    fun delete(path: String, auth: Boolean = true, h: Call.() -> Any?) { routes += Route("DELETE", path, auth, h) }

    override fun dispatch(request: RecordedRequest): MockResponse {
        // MockWebServer keeps every request for takeRequest(); nothing reads them, so drop one per call.
        server.takeRequest(0, TimeUnit.MILLISECONDS)
        if (request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) {
            return MockResponse().withWebSocketUpgrade(state.hub.listener())
        }
        val path = request.requestUrl?.encodedPath ?: "/"
        var match: Pair<Route, MatchResult>? = null
        for (r in routes) {
            val m = r.regex.matchEntire(path) ?: continue
            if (r.method == request.method) { match = r to m; break }
        }
        val (route, m) = match ?: return MockResponse().setResponseCode(404).setBody("not found: ${request.method} $path")
        val call = Call(request, route.names.zip(m.groupValues.drop(1)).toMap())
        return try {
            val result = synchronized(state) {
                if (route.auth) call.me = state.authenticate(call.header("accessToken"))
                route.handler(call)
            }
            result as? MockResponse ?: envelope(200, "success", if (result == null || result == Unit) emptyMap<String, Any>() else result)
        } catch (e: ApiError) {
            envelope(e.code, e.message ?: "error", null)
        } catch (e: Exception) {
            System.err.println("[kx-server] ${request.method} $path failed: $e")
            envelope(500, e.message ?: e.toString(), null)
        }
    }

    private fun envelope(code: Int, message: String, data: Any?): MockResponse =
        json(mapOf("code" to code, "message" to message, "data" to data))

    companion object {
        fun json(value: Any?): MockResponse = MockResponse()
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(Json.write(value))
    }
}
