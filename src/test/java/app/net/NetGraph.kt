package app.net

import android.content.Context
import app.auth.AuthManager
import app.auth.AuthRepository
import app.auth.SessionBootstrap
import app.database.schema.DatabaseHolder
import app.di.modules.ApiOkHttpModule
import app.di.modules.ApiRetrofitModule
import app.di.modules.ConfigModule
import app.di.modules.DatabaseModule
import app.di.modules.DefaultClientIdProvider
import app.di.modules.HttpClientBuilder
import app.di.modules.MiscModule
import app.di.modules.NetworkModule
import app.network.ApiCaller
import app.network.AuthHeaderInterceptor
import app.network.PathPrefixInterceptor
import app.network.TokenHolder
import app.network.TokenRefresher
import app.prefs.AuthStore
import app.prefs.CredentialMemoStore
import app.prefs.DevIdStore
import app.prefs.MessageIdStore
import app.push.PushModuleGateImpl
import app.update.UpdateRepository
import app.websocket.WsClient
import com.obmevio.kxmysc.android.core.network.api.AuthApi
import com.obmevio.kxmysc.android.core.network.api.CaptchaApi
import com.obmevio.kxmysc.android.core.network.api.UpdateApi
import com.obmevio.kxmysc.android.core.network.api.UserApi
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import push.CidReporter
import push.PushClientIdHolder
import retrofit2.Retrofit
import stubs.server.KxServer

/**
 * The network singletons built the way app/di/SwitchingProvider.kt builds them (ids noted), one of
 * each, against a KxServer that the kx.* settings point at.
 */
class NetGraph(val context: Context, val server: KxServer) {
    init {
        System.setProperty("kx.apiBaseUrl", server.httpUrl)
        System.setProperty("kx.wsOrigin", server.wsUrl)
        System.setProperty("kx.updateManifestUrl", server.manifestUrl)
    }

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO) // 2
    val authStore by lazy { AuthStore(context) } // 1
    val tokenHolder by lazy { TokenHolder(authStore, scope) } // 0
    val config by lazy { MiscModule.provideDefault() } // 7
    val moshi by lazy { ConfigModule.provideDefault() } // 8
    val logging by lazy { HttpClientBuilder(HttpClientBuilder.Logger.DEFAULT).apply { logLevel = if (config.debug) 4 else 1 } } // 6
    private val retrofit: Retrofit by lazy { // 13, 14, 15, 16
        val client = ApiOkHttpModule.provideOkHttpClient(config, AuthHeaderInterceptor(tokenHolder), PathPrefixInterceptor(config), logging)
        ApiRetrofitModule.provideRetrofit(client, moshi, config)
    }
    val authApi: AuthApi by lazy { retrofit.create(AuthApi::class.java) } // 12
    val userApi: UserApi by lazy { retrofit.create(UserApi::class.java) } // 17
    val tokenRefresher by lazy { TokenRefresher(Provider { authApi }, authStore, tokenHolder) } // 11
    val apiCaller by lazy { ApiCaller(tokenRefresher, tokenHolder, authStore) } // 10
    val cidHolder by lazy { PushClientIdHolder() } // 19
    val cidReporter by lazy { // 9, 18, 20, 21
        CidReporter(apiCaller, userApi, DefaultClientIdProvider(cidHolder, config), cidHolder, authStore, PushModuleGateImpl(), scope)
    }
    private val ws = lazy { // 4, 5, 22
        WsClient(NetworkModule.provideLoggingClient(logging), moshi, cidReporter, tokenRefresher, DevIdStore(context), scope)
    }
    val wsClient by ws
    val authManager by lazy { AuthManager(authStore, wsClient, config, cidReporter, cidHolder, scope) } // 3
    val sessionBootstrap by lazy { SessionBootstrap(authStore, tokenHolder, tokenRefresher, scope) } // 28
    val messageIdStore by lazy { MessageIdStore(context) } // 34
    private val db = lazy { DatabaseModule.provideDatabase(context) }
    val database by db // 33
    val authRepository by lazy { // 29, 30, 31, 32
        AuthRepository(
            authApi, retrofit.create(CaptchaApi::class.java), apiCaller, authStore, CredentialMemoStore(context),
            wsClient, config, cidReporter, cidHolder, DatabaseHolder(database), messageIdStore,
        )
    }
    val updateRepository by lazy { UpdateRepository(retrofit.create(UpdateApi::class.java)) } // 44, 45

    /** Ends what this graph started; the stores keep their files for the next test to clear. */
    fun close() {
        if (ws.isInitialized()) wsClient.logout()
        scope.cancel()
        if (db.isInitialized()) database.close()
        runBlocking { authStore.clear() }
    }
}

/** Waits (up to [seconds]) until [condition] holds. */
fun waitFor(seconds: Int = 5, condition: () -> Boolean) = runBlocking {
    withTimeout(seconds * 1000L) { while (!condition()) delay(50) }
}
