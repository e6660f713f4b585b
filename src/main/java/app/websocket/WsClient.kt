/*
 * Keeps one WebSocket connection, tracks its ConnState and publishes state changes and other
 * WsEvents to collectors. connectWithToken stores the URL and token and opens a socket, replacing
 * the current one when either has changed. Events go through an unbounded channel that one
 * coroutine drains, in order, into a shared flow. reconnect waits until ten seconds after the last
 * connect and tries a token refresh first; logout cancels pending work and closes the socket.
 */
package app.websocket

import app.network.TokenRefresher
import app.prefs.DevIdStore
import push.CidReporter
import com.squareup.moshi.Moshi
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.ws.RealWebSocket
import timber.log.Timber

/**
 * WebSocket 客户端
 */
class WsClient(
    internal val okHttp: OkHttpClient,
    internal val moshi: Moshi,
    internal val pushCidReporter: CidReporter,
    internal val tokenRefresher: TokenRefresher,
    internal val devIdStore: DevIdStore,
    internal val scope: CoroutineScope,
) {
    internal val stateFlow = MutableStateFlow(ConnState.IDLE)
    val state: StateFlow<ConnState> = stateFlow.asStateFlow()

    /**
     * No replay, so collectors see only later events; once 64 events wait on a slow collector, the
     * drain loop's emit suspends instead of dropping.
     */
    internal val eventFlow = MutableSharedFlow<WsEvent>(replay = 0, extraBufferCapacity = 64)
    val events: SharedFlow<WsEvent> = eventFlow.asSharedFlow()

    /**
     * Unlimited capacity lets emitState's trySend succeed without suspending, keeping state events
     * in send order.
     */
    internal val outbox = Channel<WsEvent>(Channel.UNLIMITED)

    /**
     * Volatile so writes from the reconnect coroutine are visible to other threads.
     */
    @Volatile internal var socket: WebSocket? = null
    @Volatile internal var wsUrl: String? = null
    @Volatile internal var accessToken: String? = null
    @Volatile internal var loggedOut = false

    internal var heartbeatJob: Job? = null
    internal var reconnectJob: Job? = null
    internal var lastConnectTime: Long = 0L

    private val listener: WebSocketListener = WsListener(this)

    init {
        scope.launch {
            for (event in outbox) {
                eventFlow.emit(event)
            }
        }
    }

    fun connectWithToken(wsUrl: String, accessToken: String) {
        val oldUrl = this.wsUrl
        val oldToken = this.accessToken
        this.wsUrl = wsUrl
        this.accessToken = accessToken
        this.loggedOut = false

        // 检查是否需要重连
        val existingSocket = socket
        // E.g. a new token for the same URL with a live socket emits CLOSED, closes it with code
        // 4002 and opens a new one.
        if (existingSocket != null && (oldUrl != wsUrl || oldToken != accessToken)) {
            Timber.d("WsClient: token/url changed, reconnect")
            stateFlow.value = ConnState.CLOSED
            emitState()
            runCatching { existingSocket.close(4002, "token-changed") }
            socket = null
            openSocket(wsUrl)
            return
        }

        // With the same URL and token, repeated calls while connecting or connected do nothing.
        if (stateFlow.value == ConnState.CONNECTING || stateFlow.value == ConnState.OPEN || stateFlow.value == ConnState.LOGGED_IN) {
            return
        }
        openSocket(wsUrl)
    }

    internal fun openSocket(url: String) {
        lastConnectTime = System.currentTimeMillis()
        stateFlow.value = ConnState.CONNECTING
        emitState()

        val request = Request.Builder()
            .url(url)
            .build()
        // Uses the client's ping interval and compression threshold; connect then runs the
        // handshake with this OkHttpClient.
        val webSocket = RealWebSocket(
            taskRunner = TaskRunner.INSTANCE,
            originalRequest = request,
            listener = listener,
            random = Random(),
            pingIntervalMillis = okHttp.pingIntervalMillis.toLong(),
            extensions = null,
            minimumDeflateSize = okHttp.minWebSocketMessageToCompress,
        )
        // Set before connecting, so a failure reported at once is already the current socket's.
        socket = webSocket
        webSocket.connect(okHttp)
    }

    internal fun reconnect() {
        // Only one delayed reconnect may be pending; a new call replaces the old one.
        reconnectJob?.cancel()
        reconnectJob = null

        // Nothing is scheduled until connectWithToken has stored a token and URL.
        val token = accessToken ?: return
        val url = wsUrl ?: return
        val elapsed = System.currentTimeMillis() - lastConnectTime
        // For example, a last connect 3,000 ms ago gives a 7,000 ms delay; 12,000 ms ago gives
        // none.
        val delayMs = (10_000L - elapsed).coerceAtLeast(0L)
        Timber.d("WsClient: reconnect in %dms", delayMs)
        reconnectJob = scope.launch {
            delay(delayMs)
            // A failed or empty refresh keeps the old token.
            val finalToken = runCatching { tokenRefresher.refreshAccessToken(token)?.accessToken ?: token }.getOrDefault(token)
            // runCatching also swallows cancellation during the refresh, so this check stops a
            // cancelled job from reconnecting.
            ensureActive()
            connectWithToken(url, finalToken)
        }
    }

    fun logout() {
        Timber.d("WsClient: disconnectForLogout")
        loggedOut = true
        reconnectJob?.cancel()
        reconnectJob = null
        cancelPending()
        val currentSocket = socket
        socket = null
        runCatching { currentSocket?.close(3099, "logout") }
        stateFlow.value = ConnState.CLOSED
        emitState()
    }

    fun cancelPending() {
        heartbeatJob?.cancel()
        heartbeatJob = null
    }

    internal fun emitState() {
        outbox.trySend(StateChanged(stateFlow.value))
    }
}
