package stubs.server

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class KxServerTest {
    private val server = KxServer().start()
    private val http = OkHttpClient()

    @After fun stop() = server.shutdown()

    private fun call(method: String, path: String, body: Any? = null, vararg headers: Pair<String, String>): Map<String, Any?> {
        val b = Request.Builder().url(server.httpUrl + path.trimStart('/'))
        headers.forEach { b.header(it.first, it.second) }
        b.method(method, body?.let { Json.write(it).toRequestBody("application/json".toMediaType()) }
            ?: if (method == "GET") null else ByteArray(0).toRequestBody())
        return http.newCall(b.build()).execute().use { Json.readMap(it.body!!.string()) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun data(r: Map<String, Any?>) = r["data"] as Map<String, Any?>

    @Test fun registerLoginExpireRefresh() {
        assertEquals(200.0, call("POST", "/captcha/sms/code", mapOf("phone" to "13800000001", "scene" to "register"))["code"])
        val reg = mapOf("phone" to "13800000001", "nickName" to "A", "password" to "secret1", "code" to "000000x")
        assertEquals(500.0, call("POST", "/register", reg)["code"])
        call("POST", "/register", reg + ("code" to server.lastSmsCode("13800000001")))
        val login = data(call("POST", "/login", mapOf("terminal" to 1, "userName" to "13800000001", "password" to "secret1")))
        val token = login["accessToken"] as String
        server.expireTokens((login["userId"] as Double).toLong())
        assertEquals(401.0, call("GET", "/user/self", null, "accessToken" to token)["code"])
        val fresh = data(call("PUT", "/refreshToken", null, "refreshToken" to login["refreshToken"] as String))
        assertEquals("A", data(call("GET", "/user/self", null, "accessToken" to fresh["accessToken"] as String))["nickName"])
        assertEquals(401.0, call("PUT", "/refreshToken", null, "refreshToken" to login["refreshToken"] as String)["code"])
    }

    @Test fun secondLoginForcesOlderSocketOut() {
        server.createUser("13800000002", "secret2")
        fun socket(devId: Int): LinkedBlockingQueue<String> {
            val token = data(call("POST", "/login", mapOf("terminal" to 1, "userName" to "13800000002", "password" to "secret2")))["accessToken"]
            val frames = LinkedBlockingQueue<String>()
            http.newWebSocket(Request.Builder().url(server.wsUrl).build(), object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
                    webSocket.send(Json.write(mapOf("cmd" to 0, "data" to mapOf("accessToken" to token, "devId" to devId))))
                }
                override fun onMessage(webSocket: WebSocket, text: String) { frames.add(text) }
            })
            return frames
        }
        val first = socket(1)
        assertEquals(0.0, Json.readMap(first.poll(5, TimeUnit.SECONDS)!!)["cmd"])
        socket(2).poll(5, TimeUnit.SECONDS)
        assertEquals(2.0, Json.readMap(first.poll(5, TimeUnit.SECONDS)!!)["cmd"])
    }
}
