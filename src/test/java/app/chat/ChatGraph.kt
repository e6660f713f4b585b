package app.chat

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.di.modules.ApiOkHttpModule
import app.di.modules.ApiRetrofitModule
import app.di.modules.UploadOkHttpModule
import app.di.modules.UploadRetrofitModule
import app.events.FriendRequestEvents
import app.net.NetGraph
import app.network.AuthHeaderInterceptor
import app.network.PathPrefixInterceptor
import app.prefs.NoticeStore
import app.websocket.Frame
import com.obmevio.kxmysc.android.core.network.api.FriendApi
import com.obmevio.kxmysc.android.core.network.api.GroupApi
import com.obmevio.kxmysc.android.core.network.api.MessageApi
import com.obmevio.kxmysc.android.core.network.api.UploadApi
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import stubs.server.Json
import stubs.server.KxServer

/**
 * The chat repositories built the way app/di/SwitchingProvider.kt builds them (cases 35, 39, 46 and
 * their APIs), on the network singletons of [NetGraph], against one KxServer.
 */
class ChatGraph(context: Context, val server: KxServer) {
    val net = NetGraph(context, server)
    private val retrofit: Retrofit by lazy { // 13-16
        val client = ApiOkHttpModule.provideOkHttpClient(
            net.config, AuthHeaderInterceptor(net.tokenHolder), PathPrefixInterceptor(net.config), net.logging,
        )
        ApiRetrofitModule.provideRetrofit(client, net.moshi, net.config)
    }
    private val uploadRetrofit: Retrofit by lazy { // 48-50
        val client = UploadOkHttpModule.provideOkHttpClient(
            AuthHeaderInterceptor(net.tokenHolder), PathPrefixInterceptor(net.config), net.logging,
        )
        UploadRetrofitModule.provideRetrofit(client, net.moshi, net.config)
    }
    val messageApi: MessageApi by lazy { retrofit.create(MessageApi::class.java) } // 36
    val friendApi: FriendApi by lazy { retrofit.create(FriendApi::class.java) } // 40
    val groupApi: GroupApi by lazy { retrofit.create(GroupApi::class.java) } // 41
    val uploadApi: UploadApi by lazy { uploadRetrofit.create(UploadApi::class.java) } // 47
    val noticeStore by lazy { NoticeStore(context) } // 37
    val friendRequestEvents = FriendRequestEvents() // 38
    val activeChat = ObservableLoadingState() // 42
    val db get() = net.database

    val contactSync by lazy { // 39
        ContactSyncRepository(
            db, net.apiCaller, friendApi, groupApi, db.friendDao(), db.groupDao(), db.groupMemberDao(),
            db.conversationDao(), net.authStore,
        )
    }
    val chatSync by lazy { // 35
        ChatSyncRepository(
            net.wsClient, net.authStore, db.conversationDao(), db.messageDao(), net.moshi, db, messageApi,
            net.apiCaller, db.groupDao(), noticeStore, net.messageIdStore, friendRequestEvents, contactSync,
            net.scope, activeChat,
        )
    }
    val conversations by lazy { // 46
        ConversationRepository(
            context, net.authStore, net.wsClient, db.conversationDao(), db.messageDao(), messageApi, uploadApi,
            net.apiCaller, net.moshi, net.config, db.friendDao(), db.groupDao(), db.groupMemberDao(), groupApi,
        )
    }

    /** Signs [phone] in through AuthRepository (which opens the WebSocket); returns the user id. */
    fun signIn(phone: String, password: String = "secret"): Long = runBlocking { net.authRepository.login(phone, password).userId }

    /** Frames the WebSocket delivered while [collectFrames] ran. */
    val frames = CopyOnWriteArrayList<Frame>()

    /**
     * Hands every frame the WebSocket delivers to ChatSyncRepository, as the app root's frame
     * collector does; returns once the collector listens.
     */
    fun collectFrames() {
        val listening = CountDownLatch(1)
        net.scope.launch {
            net.wsClient.events.onSubscription { listening.countDown() }.collect {
                if (it is Frame) {
                    frames += it
                    chatSync.enqueue(it)
                }
            }
        }
        listening.await(5, TimeUnit.SECONDS)
    }

    /** Ends what this graph started; the DataStore files outlive a test in this JVM, so they are emptied. */
    fun close() {
        runBlocking {
            net.messageIdStore.clear()
            noticeStore.dataStore.edit { it.clear() }
        }
        net.close()
        context.deleteDatabase("kx_app.db")
    }

    private val context = context
}

/** Another user of the server, acting through plain HTTP calls (the other phone of a chat). */
class Peer(private val server: KxServer, phone: String, val id: Long = server.createUser(phone, "secret")) {
    private val http = OkHttpClient()
    private val token = (call("POST", "/login", mapOf("terminal" to 1, "userName" to phone, "password" to "secret"), auth = false) as Map<*, *>)["accessToken"] as String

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
        call("POST", "/group/invite", mapOf("groupId" to groupId, "friendIds" to members.toList()))
        return groupId
    }
}
