// Tests of the replacement backend (stubs/server) through plain OkHttp calls: token expiry and refresh,
// forced logout, call-signal relay, message push/queue/ack/recall, group receipts, uploads served back.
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

    private fun login(phone: String) = data(call("POST", "/login", mapOf("terminal" to 1, "userName" to phone, "password" to "secret")))["accessToken"] as String

    /** A socket that logs in, then sends [then]; returns the frames it receives. */
    private fun socket(token: String, devId: Int, vararg then: Map<String, Any?>): LinkedBlockingQueue<String> {
        val frames = LinkedBlockingQueue<String>()
        http.newWebSocket(Request.Builder().url(server.wsUrl).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
                webSocket.send(Json.write(mapOf("cmd" to 0, "data" to mapOf("accessToken" to token, "devId" to devId))))
                then.forEach { webSocket.send(Json.write(it)) }
            }
            override fun onMessage(webSocket: WebSocket, text: String) { frames.add(text) }
        })
        return frames
    }

    private fun LinkedBlockingQueue<String>.next() = Json.readMap(poll(5, TimeUnit.SECONDS)!!)

    @Test fun secondLoginForcesOlderSocketOut() {
        server.createUser("13800000002", "secret")
        val first = socket(login("13800000002"), 1)
        assertEquals(0.0, first.next()["cmd"])
        socket(login("13800000002"), 2).next()
        assertEquals(2.0, first.next()["cmd"])
    }

    @Test fun callSignalIsRelayedToItsTarget() {
        val a = server.createUser("13800000008", "secret")
        val b = server.createUser("13800000009", "secret")
        val sb = socket(login("13800000009"), 2).also { it.next() }
        socket(login("13800000008"), 1, mapOf("cmd" to 3, "data" to mapOf("type" to 100, "recvId" to b, "sdp" to "x")))
        val got = sb.next()
        assertEquals(listOf(6.0, a.toDouble(), "x"), listOf(got["cmd"], (got["data"] as Map<*, *>)["sendId"], (got["data"] as Map<*, *>)["sdp"]))
    }

    @Test fun privateMessagePushQueueAckRecall() {
        val a = server.createUser("13800000003", "secret")
        val b = server.createUser("13800000004", "secret")
        val ta = login("13800000003"); val tb = login("13800000004")
        val req = data(call("POST", "/friend/request/apply", mapOf("friendId" to b), "accessToken" to ta))
        call("POST", "/friend/request/approve?id=${(req["id"] as Double).toLong()}", null, "accessToken" to tb)
        val sa = socket(ta, 1).also { it.next() }
        val sent = data(call("POST", "/message/private/send", mapOf("tmpId" to "t1", "recvId" to b, "content" to "hi", "type" to 0), "accessToken" to ta))
        assertEquals("t1", sa.next()["data"].let { (it as Map<*, *>)["tmpId"] })
        val queued = call("GET", "/message/private/loadOfflineMessage?minId=0", null, "accessToken" to tb)["data"] as List<*>
        assertEquals(listOf(0.0), queued.map { (it as Map<*, *>)["type"] })
        call("POST", "/message/ack", mapOf("type" to 1, "maxId" to sent["id"]), "accessToken" to tb)
        call("DELETE", "/message/private/recall/${(sent["id"] as Double).toLong()}", null, "accessToken" to ta)
        val after = call("GET", "/message/private/loadOfflineMessage?minId=0", null, "accessToken" to tb)["data"] as List<*>
        assertEquals(listOf(10.0 to (sent["id"] as Double).toLong().toString()), after.map { (it as Map<*, *>).let { m -> m["type"] to m["content"] } })
        assertEquals(a, (sent["sendId"] as Double).toLong())
    }

    @Test fun groupReceiptAndReaders() {
        server.createUser("13800000005", "secret")
        val b = server.createUser("13800000006", "secret")
        val ta = login("13800000005"); val tb = login("13800000006")
        val req = data(call("POST", "/friend/request/apply", mapOf("friendId" to b), "accessToken" to ta))
        call("POST", "/friend/request/approve?id=${(req["id"] as Double).toLong()}", null, "accessToken" to tb)
        val g = (data(call("POST", "/group/create", mapOf("name" to "G"), "accessToken" to ta))["id"] as Double).toLong()
        call("POST", "/group/invite", mapOf("groupId" to g, "friendIds" to listOf(b)), "accessToken" to ta)
        val sa = socket(ta, 1).also { it.next() }
        val m = data(call("POST", "/message/group/send", mapOf("groupId" to g, "content" to "x", "type" to 0, "receipt" to true), "accessToken" to ta))
        sa.next()
        call("PUT", "/message/group/readed?groupId=$g", null, "accessToken" to tb)
        val receipt = sa.next()["data"] as Map<*, *>
        assertEquals(listOf(12.0, 1.0, true), listOf(receipt["type"], receipt["readedCount"], receipt["receiptOk"]))
        assertEquals(listOf(b.toDouble()), call("GET", "/message/group/findReadedUsers?groupId=$g&messageId=${(m["id"] as Double).toLong()}", null, "accessToken" to ta)["data"])
    }

    @Test fun uploadedImageIsServedBack() {
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(3, 2, 1), "png", it) }.toByteArray()
        server.createUser("13800000007", "secret")
        val body = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
            .addFormDataPart("file", "a.png", png.toRequestBody("image/png".toMediaType())).build()
        val req = Request.Builder().url(server.httpUrl + "image/upload?isPermanent=true&thumbSize=20").header("accessToken", login("13800000007")).post(body).build()
        val dto = data(http.newCall(req).execute().use { Json.readMap(it.body!!.string()) })
        assertEquals(listOf(3.0, 2.0), listOf(dto["width"], dto["height"]))
        assertEquals(png.toList(), http.newCall(Request.Builder().url(dto["originUrl"] as String).build()).execute().use { it.body!!.bytes().toList() })
    }
}
