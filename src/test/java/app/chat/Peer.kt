package app.chat

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import stubs.server.Json
import stubs.server.KxServer

/** Another user of the server, acting through plain HTTP calls (the other phone of a chat). */
class Peer(private val server: KxServer, phone: String, val id: Long = server.createUser(phone, "secret")) {
    private val http = OkHttpClient()
    val token = (call("POST", "/login", mapOf("terminal" to 1, "userName" to phone, "password" to "secret"), auth = false) as Map<*, *>)["accessToken"] as String

    /** Calls the API and returns its data; a code other than 200 fails the test. */
    fun call(method: String, path: String, body: Any? = null, auth: Boolean = true): Any? {
        val b = Request.Builder().url(server.httpUrl + path.trimStart('/'))
        if (auth) b.header("accessToken", token)
        b.method(method, body?.let { Json.write(it).toRequestBody("application/json".toMediaType()) }
            ?: if (method == "GET") null else ByteArray(0).toRequestBody())
        val res = http.newCall(b.build()).execute().use { Json.readMap(it.body!!.string()) }
        check((res["code"] as Number).toInt() == 200) { "$method $path: ${res["message"]}" }
        return res["data"]
    }

    fun id(data: Any?): Long = ((data as Map<*, *>)["id"] as Number).toLong()

    /** Makes this user and [other] friends (this one applies, the other approves). */
    fun befriend(other: Peer) {
        val request = id(call("POST", "/friend/request/apply", mapOf("friendId" to other.id, "remark" to "hi")))
        other.call("POST", "/friend/request/approve?id=$request")
    }

    fun sendPrivate(to: Long, text: String): Long =
        id(call("POST", "/message/private/send", mapOf("recvId" to to, "content" to text, "type" to 0)))

    fun sendGroup(groupId: Long, text: String, atUserIds: List<Long>? = null): Long =
        id(call("POST", "/message/group/send", mapOf("groupId" to groupId, "content" to text, "type" to 0, "atUserIds" to atUserIds)))

    /** Creates a group and invites [members] (friends of this user); returns the group id. */
    fun createGroup(name: String, vararg members: Long): Long {
        val groupId = id(call("POST", "/group/create", mapOf("name" to name, "memberLimit" to 500)))
        if (members.isNotEmpty()) call("POST", "/group/invite", mapOf("groupId" to groupId, "friendIds" to members.toList()))
        return groupId
    }

    companion object {
        private var last = 13600000000L

        /** A phone number no other account of this JVM has. */
        @Synchronized fun newPhone(): String = (++last).toString()
    }
}
