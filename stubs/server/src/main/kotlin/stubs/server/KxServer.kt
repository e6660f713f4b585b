/*
 * stubs/server — KxServer: a small working, in-memory replacement of the chat app's backend (the
 * REST API under ApiResponse {code, message, data} and the IM WebSocket), built on OkHttp's
 * MockWebServer with a routing Dispatcher. The app's tests start it on loopback; main() starts it
 * for the app's start command. Nothing is canned: accounts, SMS codes, tokens and everything else are
 * made by the requests. Route files: Auth, Users, Friends, Groups, Messages, Uploads, Square,
 * Complaints, Blacklist, Ai (a stand-in for the outside AI service); WebSocket: WsHub.
 */
package stubs.server

import java.net.InetAddress
import okhttp3.mockwebserver.MockWebServer

class KxServer(accessTokenSeconds: Int = 3600, refreshTokenSeconds: Int = 7 * 24 * 3600) {
    private val state = State(accessTokenSeconds, refreshTokenSeconds)
    private val server = MockWebServer()

    init {
        server.dispatcher = Router(state, server).apply {
            authRoutes(state)
            userRoutes(state)
            blacklistRoutes(state)
            friendRoutes(state)
            groupRoutes(state)
            messageRoutes(state)
            uploadRoutes(state)
            squareRoutes(state)
            complaintRoutes(state)
            aiRoutes()
        }
    }

    /** Starts on 127.0.0.1, on [port] or (0) a free one. */
    fun start(port: Int = 0): KxServer = apply {
        server.start(InetAddress.getByName("127.0.0.1"), port)
        synchronized(state) { state.baseUrl = httpUrl }
    }

    fun shutdown() = server.shutdown()

    val port: Int get() = server.port

    /** Base URL of the HTTP API, e.g. http://127.0.0.1:PORT/ (endpoints sit at the root). */
    val httpUrl: String get() = "http://127.0.0.1:$port/"

    /** WebSocket URL, e.g. ws://127.0.0.1:PORT/im. */
    val wsUrl: String get() = "ws://127.0.0.1:$port/im"

    /** URL of the update manifest (GET, bare AppVersionManifestDto). */
    val manifestUrl: String get() = "${httpUrl}app/version.json"

    /** The last SMS code sent to [phone], or null. */
    fun lastSmsCode(phone: String): String? = synchronized(state) { state.lastSms[phone] }

    /** Creates an account directly (test setup); returns its user id. */
    fun createUser(phone: String, password: String, nickName: String = "用户$phone", userName: String = phone): Long =
        synchronized(state) { state.createUser(phone, password, nickName, userName).id }

    /** Makes the user's current access tokens (and with [refreshToo] its refresh tokens) expired. */
    fun expireTokens(userId: Long, refreshToo: Boolean = false) = synchronized(state) {
        val past = state.now() - 1
        state.accessTokens.values.filter { it.userId == userId }.forEach { it.expiresAt = past }
        if (refreshToo) state.refreshTokens.values.filter { it.userId == userId }.forEach { it.expiresAt = past }
    }

    /** The push client id the user reported last (POST /user/reportCid), or null. */
    fun reportedCid(userId: Long): String? = synchronized(state) { state.user(userId)?.cid }

    /** HEART_BEAT frames the user's WebSocket connections sent. */
    fun heartbeats(userId: Long): Int = synchronized(state) { state.hub.heartbeats(userId) }

    /** True while the user has a logged-in WebSocket. */
    fun isOnline(userId: Long): Boolean = synchronized(state) { state.hub.isOnline(userId) }

    /** Publishes the update manifest served at [manifestUrl]. */
    fun publishManifest(
        versionCode: Int, versionName: String?, apkUrl: String?,
        changelog: List<String> = emptyList(), forceUpdate: Boolean = false,
    ) = synchronized(state) {
        state.manifest = mapOf(
            "versionCode" to versionCode, "versionName" to versionName, "apkUrl" to apkUrl,
            "forceUpdate" to forceUpdate, "changelog" to changelog,
        )
    }

    /** Publishes a system message to every user (pushed to those online); returns its id/seqNo. */
    fun sendSystemMessage(title: String, intro: String? = null, html: String? = null, externLink: String? = null, coverUrl: String? = null): Long =
        synchronized(state) { state.publishSystem(title, intro, coverUrl, html, externLink) }

    /** Issues a one-time code that raises a group's member limit to [memberLimit] for [days] days. */
    fun issueGroupCode(memberLimit: Int, days: Int): String = synchronized(state) {
        val code = "KX" + java.util.UUID.randomUUID().toString().take(8).uppercase()
        state.redeemCodes[code] = memberLimit to days
        code
    }

    /** Stores bytes as an upload and returns their URL on this server (e.g. an APK for the manifest). */
    fun storeFile(name: String, contentType: String, bytes: ByteArray): String =
        synchronized(state) { state.storeFile(name, contentType, bytes) }

    /** When true, new square posts wait for [auditPost]; by default they are approved at once. */
    var reviewPosts: Boolean
        get() = synchronized(state) { state.reviewPosts }
        set(value) = synchronized(state) { state.reviewPosts = value }

    /** Approves or rejects (with [reason]) a square post held for review. */
    fun auditPost(postId: Long, approved: Boolean, reason: String? = null) = synchronized(state) {
        val p = state.posts[postId] ?: error("no post $postId")
        p.auditStatus = if (approved) 1 else 2
        p.rejectReason = reason.takeUnless { approved }
    }

    /** Marks a complaint handled with the operator's result. */
    fun resolveComplaint(id: Long, resolvedType: Int, summary: String) = synchronized(state) {
        val c = state.complaints[id] ?: error("no complaint $id")
        c.status = 2
        c.resolvedType = resolvedType
        c.resolvedSummary = summary
        c.resolvedTime = state.now()
    }

    companion object {
        /** Starts the server on the port given as the first argument (default 8080) and prints its URLs. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = KxServer().start(args.firstOrNull()?.toIntOrNull() ?: 8080)
            println("[kx-server] http ${server.httpUrl}")
            println("[kx-server] ws ${server.wsUrl}")
            println("[kx-server] manifest ${server.manifestUrl}")
        }
    }
}
