/*
 * Builds the application's shared objects on demand, one kind per integer id from 0 to 56,
 * covering auth, networking, push client ids, calls, the database and chat. get() switches on
 * switchId, reads each dependency from a provider field of the component, casts it to its concrete
 * type and passes it to a constructor, a module function or Retrofit.create. Because dependencies
 * are read through providers, asking for one id can run other branches first: id 3 (AuthManager)
 * pulls WsClient (id 4), which pulls CidReporter (id 9), which pulls ApiCaller (id 10). If a
 * provider field yields an object of the wrong type, the cast fails here with ClassCastException.
 */
package app.di

import app.auth.AuthManager
import app.auth.AuthRepository
import app.prefs.CredentialMemoStore
import app.auth.SessionBootstrap
import app.auth.SmsCooldownStore
import app.chat.ChatSyncRepository
import app.chat.ContactSyncRepository
import app.chat.ConversationDaoHolder
import app.chat.ConversationRepository
import app.chat.EmojiRepository
import app.chat.ObservableLoadingState
import app.call.ui.PeerConnectionManager
import app.call.ui.RtcSignalingEngine
import app.database.schema.DatabaseHolder
import app.events.FriendRequestEvents
import app.keepalive.KeepAliveController
import app.network.ApiCaller
import app.network.AuthHeaderInterceptor
import app.network.NetworkConfig
import app.network.PathPrefixInterceptor
import app.network.TokenHolder
import app.network.TokenRefresher
import app.prefs.AuthStore
import app.prefs.DevIdStore
import app.prefs.MessageIdStore
import app.prefs.NoticeStore
import app.prefs.PrivacyStore
import app.push.ClientIdProvider
import push.CidReporter
import app.push.GetuiCidManager
import push.PushClientIdHolder
import app.push.PushModuleGate
import app.push.PushModuleGateImpl
import app.update.UpdateRepository
import app.websocket.WsClient
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import com.obmevio.kxmysc.android.core.database.dao.GroupMemberDao
import com.obmevio.kxmysc.android.core.database.dao.MessageDao
import com.obmevio.kxmysc.android.core.network.api.AiApi
import com.obmevio.kxmysc.android.core.network.api.AuthApi
import com.obmevio.kxmysc.android.core.network.api.BlacklistApi
import com.obmevio.kxmysc.android.core.network.api.CaptchaApi
import com.obmevio.kxmysc.android.core.network.api.ComplaintApi
import com.obmevio.kxmysc.android.core.network.api.FriendApi
import com.obmevio.kxmysc.android.core.network.api.GroupApi
import com.obmevio.kxmysc.android.core.network.api.MessageApi
import com.obmevio.kxmysc.android.core.network.api.SquareNoticeApi
import com.obmevio.kxmysc.android.core.network.api.SquarePostApi
import com.obmevio.kxmysc.android.core.network.api.UpdateApi
import com.obmevio.kxmysc.android.core.network.api.UploadApi
import com.obmevio.kxmysc.android.core.network.api.UserApi
import com.squareup.moshi.Moshi
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import app.di.modules.ApiOkHttpModule
import app.di.modules.ApiRetrofitModule
import app.di.modules.ConfigModule
import app.di.modules.DatabaseModule
import app.di.modules.DefaultClientIdProvider
import app.di.modules.MiscModule
import app.di.modules.NetworkModule
import app.di.modules.HttpClientBuilder
import app.di.modules.UploadOkHttpModule
import app.di.modules.UploadRetrofitModule

/**
 * [ApplicationComponentImpl] 的内部辅助类，作用是**按 id 分发**单例构造。
 *
 * 每个分支从组件的 provider 字段取得所需依赖，再构造对应实例。
 */
class SwitchingProvider(
    val component: ApplicationComponentImpl,
    val switchId: Int,
) : Provider<Any> {

    /**
     * No result is stored by this method. Each call runs the matching branch again and builds a
     * new object, so one instance per id has to come from however the component holds these
     * providers. Any id outside 0..56 falls to the else branch, which throws AssertionError
     * carrying that id.
     */
    override fun get(): Any {
        val impl = component
        val id = switchId
        return when (id) {
            // ── Core singletons ─────────────────────────────────────────────
            0 -> run {
                // TokenHolder needs the stored auth data and the app-wide coroutine scope. Both
                // come through provider fields, so their branches (ids 1 and 2) run first when
                // they are not yet built.
                val authStore = impl.authStoreProvider.get() as AuthStore
                val scope = impl.appScopeProvider.get() as CoroutineScope
                TokenHolder(authStore, scope)
            }
            1 -> run {
                // Branches that need a Context all get it from applicationContextModule through
                // this static factory call, never from a provider field of the component.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(impl.applicationContextModule)
                AuthStore(context)
            }
            2 -> run {
                // SupervisorJob keeps a failed child coroutine from cancelling the rest of the
                // scope. Dispatchers.IO runs its work on the IO thread pool. Each pass through
                // this branch makes a separate scope with its own job.
                val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
                // The scope goes through checkNotNullFromProvides before it is returned, the same as
                // the DAOs read directly from the database.
                Preconditions.checkNotNullFromProvides(scope)
                scope
            }
            3 -> run {
                val authStore = impl.authStoreProvider.get() as AuthStore
                val wsClient = impl.wsClientProvider.get() as WsClient
                val config = impl.networkConfigProvider.get() as NetworkConfig
                val cidReporter = impl.cidReporterProvider.get() as CidReporter
                val cidHolder = impl.pushClientIdHolderProvider.get() as PushClientIdHolder
                val scope = impl.appScopeProvider.get() as CoroutineScope
                // AuthManager receives the WebSocket client, the cid reporter and the push client
                // id holder along with the auth store and config. Building it therefore pulls in
                // most of the network and push branches.
                AuthManager(authStore, wsClient, config, cidReporter, cidHolder, scope)
            }
            // ── Network 栈 ────────────────────────────────────────────────
            4 -> run {
                // WsClient gets its OkHttpClient from wsOkHttpClientProvider, a separate field
                // from the REST client (apiOkHttpClientProvider, id 14) and the upload client
                // (uploadOkHttpClientProvider, id 49).
                val baseClient = impl.wsOkHttpClientProvider.get() as OkHttpClient
                val moshi = impl.moshiProvider.get() as Moshi
                val cidReporter = impl.cidReporterProvider.get() as CidReporter
                val tokenRefresher = impl.tokenRefresherProvider.get() as TokenRefresher
                val devIdStore = impl.devIdStoreProvider.get() as DevIdStore
                val scope = impl.appScopeProvider.get() as CoroutineScope
                WsClient(baseClient, moshi, cidReporter, tokenRefresher, devIdStore, scope)
            }
            // The logging client is built only from the HttpClientBuilder that id 6 produces, so
            // the log level chosen there also applies to this client.
            5 -> NetworkModule.provideLoggingClient(impl.httpClientBuilderProvider.get() as HttpClientBuilder)
            6 -> run {
                val config = impl.networkConfigProvider.get() as NetworkConfig
                HttpClientBuilder(HttpClientBuilder.Logger.DEFAULT).apply {
                    // The level comes only from config.debug. It is 4 when debug is true and 1
                    // otherwise, and it is set once, when the builder is created.
                    logLevel = if (config.debug) 4 else 1
                }
            }
            // Takes no dependencies from the component and returns whatever the module's default
            // provider returns.
            7 -> MiscModule.provideDefault()
            // Like id 7, this branch reads no provider field.
            8 -> ConfigModule.provideDefault()
            // ── Push / cid ──────────────────────────────────────────────────
            9 -> run {
                val apiCaller = impl.apiCallerProvider.get() as ApiCaller
                val userApi = impl.userApiProvider.get() as UserApi
                val clientIdProvider = impl.clientIdProviderProvider.get() as ClientIdProvider
                val pushClientIdHolder = impl.pushClientIdHolderProvider.get() as PushClientIdHolder
                val authStore = impl.authStoreProvider.get() as AuthStore
                val pushModuleGate = impl.pushModuleGateProvider.get() as PushModuleGate
                val scope = impl.appScopeProvider.get() as CoroutineScope
                // CidReporter's seven arguments are positional. ApiCaller and UserApi send the
                // report, ClientIdProvider and PushClientIdHolder supply the id, and
                // PushModuleGate is passed alongside the auth store and the scope.
                CidReporter(apiCaller, userApi, clientIdProvider, pushClientIdHolder, authStore, pushModuleGate, scope)
            }
            10 -> run {
                val refresher = impl.tokenRefresherProvider.get() as TokenRefresher
                val tokenHolder = impl.tokenHolderProvider.get() as TokenHolder
                val authStore = impl.authStoreProvider.get() as AuthStore
                // ApiCaller is built from the token refresher, the token holder and the auth
                // store. Every repository branch below that makes calls takes this same ApiCaller
                // through apiCallerProvider.
                ApiCaller(refresher, tokenHolder, authStore)
            }
            11 -> run {
                // The provider object itself is passed, not the result of get(). Building
                // TokenRefresher therefore does not build AuthApi or the Retrofit/OkHttp chain
                // behind it. That happens only when the refresher later calls get().
                val handler = impl.authApiProvider
                val authStore = impl.authStoreProvider.get() as AuthStore
                val tokenHolder = impl.tokenHolderProvider.get() as TokenHolder
                TokenRefresher(handler, authStore, tokenHolder)
            }
            // Retrofit.create returns a proxy that implements the interface. Every REST API
            // interface here except UploadApi uses the same retrofitProvider, so they share its
            // base URL, converter and OkHttp client.
            12 -> (impl.retrofitProvider.get() as Retrofit).create(AuthApi::class.java)
            13 -> run {
                val baseClient = impl.apiOkHttpClientProvider.get() as OkHttpClient
                val moshi = impl.moshiProvider.get() as Moshi
                val config = impl.networkConfigProvider.get() as NetworkConfig
                // The REST Retrofit instance combines the OkHttp client from id 14 with Moshi and
                // the network config.
                ApiRetrofitModule.provideRetrofit(baseClient, moshi, config)
            }
            14 -> run {
                val config = impl.networkConfigProvider.get() as NetworkConfig
                val authHeader = impl.authHeaderInterceptorProvider.get() as AuthHeaderInterceptor
                val pathPrefix = impl.pathPrefixInterceptorProvider.get() as PathPrefixInterceptor
                val clientBuilder = impl.httpClientBuilderProvider.get() as HttpClientBuilder
                // The REST client takes the config, both interceptors (ids 15 and 16) and the
                // shared builder (id 6). Through AuthHeaderInterceptor it also depends on
                // TokenHolder (id 0).
                ApiOkHttpModule.provideOkHttpClient(config, authHeader, pathPrefix, clientBuilder)
            }
            // The interceptor reads tokens from TokenHolder, so header values follow whatever that
            // holder currently has.
            15 -> AuthHeaderInterceptor(impl.tokenHolderProvider.get() as TokenHolder)
            16 -> PathPrefixInterceptor(impl.networkConfigProvider.get() as NetworkConfig)
            17 -> (impl.retrofitProvider.get() as Retrofit).create(UserApi::class.java)
            18 -> run {
                val config = impl.networkConfigProvider.get() as NetworkConfig
                val cidHolder = impl.pushClientIdHolderProvider.get() as PushClientIdHolder
                // The argument order is holder first, then config. The result is returned as the
                // concrete DefaultClientIdProvider type.
                DefaultClientIdProvider(cidHolder, config)
            }
            // A no-argument holder. Ids 3, 9, 18, 25 and 29 all read it through
            // pushClientIdHolderProvider.
            19 -> PushClientIdHolder()
            // Returns whatever pushModuleGateImplProvider yields, cast to PushModuleGateImpl. The
            // object is not built here; id 21 is the branch that constructs a new
            // PushModuleGateImpl.
            20 -> impl.pushModuleGateImplProvider.get() as PushModuleGateImpl
            21 -> PushModuleGateImpl()
            22 -> run {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(impl.applicationContextModule)
                DevIdStore(context)
            }
            23 -> run {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(impl.applicationContextModule)
                val authStore = impl.authStoreProvider.get() as AuthStore
                val privacyStore = impl.privacyStoreProvider.get() as PrivacyStore
                val scope = impl.appScopeProvider.get() as CoroutineScope
                // KeepAliveController combines the context with both AuthStore and PrivacyStore,
                // and launches into the app scope from id 2.
                KeepAliveController(context, authStore, privacyStore, scope)
            }
            24 -> run {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(impl.applicationContextModule)
                PrivacyStore(context)
            }
            25 -> run {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(impl.applicationContextModule)
                val privacyStore = impl.privacyStoreProvider.get() as PrivacyStore
                val cidHolder = impl.pushClientIdHolderProvider.get() as PushClientIdHolder
                val scope = impl.appScopeProvider.get() as CoroutineScope
                // GetuiCidManager gets the same PrivacyStore (id 24) and PushClientIdHolder (id
                // 19) providers as the other push branches, plus the app scope.
                GetuiCidManager(context, privacyStore, cidHolder, scope)
            }
            // ── Call ────────────────────────────────────────────────────────
            26 -> run {
                val wsClient = impl.wsClientProvider.get() as WsClient
                val authStore = impl.authStoreProvider.get() as AuthStore
                val peerConnectionManager = impl.peerConnectionManagerProvider.get() as PeerConnectionManager
                val scope = impl.appScopeProvider.get() as CoroutineScope
                // The signaling engine is built from WsClient, AuthStore, the
                // PeerConnectionManager from id 27 and the app scope. Requesting it therefore also
                // builds the whole WsClient chain.
                RtcSignalingEngine(wsClient, authStore, peerConnectionManager, scope)
            }
            27 -> run {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(impl.applicationContextModule)
                // PeerConnectionManager needs only the application context and no other provider.
                PeerConnectionManager(context)
            }
            // ── App bootstrap ───────────────────────────────────────────────
            28 -> run {
                val authStore = impl.authStoreProvider.get() as AuthStore
                val tokenHolder = impl.tokenHolderProvider.get() as TokenHolder
                val refresher = impl.tokenRefresherProvider.get() as TokenRefresher
                val scope = impl.appScopeProvider.get() as CoroutineScope
                // SessionBootstrap is built from the same AuthStore, TokenHolder and
                // TokenRefresher that ApiCaller uses (id 10), plus the app scope.
                SessionBootstrap(authStore, tokenHolder, refresher, scope)
            }
            // ── Auth feature ────────────────────────────────────────────────
            29 -> run {
                val authApi = impl.authApiProvider.get() as AuthApi
                val captchaApi = impl.captchaApiProvider.get() as CaptchaApi
                val apiCaller = impl.apiCallerProvider.get() as ApiCaller
                val authStore = impl.authStoreProvider.get() as AuthStore
                val credentialMemo = impl.credentialMemoStoreProvider.get() as CredentialMemoStore
                val wsClient = impl.wsClientProvider.get() as WsClient
                val config = impl.networkConfigProvider.get() as NetworkConfig
                val cidReporter = impl.cidReporterProvider.get() as CidReporter
                val cidHolder = impl.pushClientIdHolderProvider.get() as PushClientIdHolder
                val databaseHolder = impl.databaseHolderProvider.get() as DatabaseHolder
                val messageIdStore = impl.messageIdStoreProvider.get() as MessageIdStore
                // All eleven arguments are positional. Reordering them, or the lines above, must
                // keep the constructor's parameter order, because several share types that differ
                // only in meaning.
                AuthRepository(
                    authApi, captchaApi, apiCaller, authStore, credentialMemo,
                    wsClient, config, cidReporter, cidHolder, databaseHolder, messageIdStore,
                )
            }
            30 -> (impl.retrofitProvider.get() as Retrofit).create(CaptchaApi::class.java)
            31 -> run {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(impl.applicationContextModule)
                CredentialMemoStore(context)
            }
            // DatabaseHolder wraps the KxAppDatabase that databaseProvider returns (id 33), so it
            // does not open a database of its own.
            32 -> DatabaseHolder(impl.databaseProvider.get() as KxAppDatabase)
            33 -> run {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(impl.applicationContextModule)
                // The database is built from the application context by DatabaseModule. Every DAO
                // in the chat branches is read from this same databaseProvider.
                DatabaseModule.provideDatabase(context)
            }
            34 -> run {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(impl.applicationContextModule)
                MessageIdStore(context)
            }
            // ── Chat feature (最大 bind) ────────────────────────────────────
            35 -> {
                val wsClient = impl.wsClientProvider.get() as WsClient
                val authStore = impl.authStoreProvider.get() as AuthStore
                // conversationDao, groupDao and friendDao come from static helpers on
                // ApplicationComponentImpl that take the component. messageDao and groupMemberDao
                // are read directly from the database in this file.
                val conversationDao = ApplicationComponentImpl.conversationDao(impl)
                val messageDao: MessageDao = (impl.databaseProvider.get() as KxAppDatabase).messageDao()
                // DAOs taken straight from the database go through checkNotNullFromProvides before
                // use. DAOs obtained from ApplicationComponentImpl helpers do not pass through it here.
                Preconditions.checkNotNullFromProvides(messageDao)
                val moshi = impl.moshiProvider.get() as Moshi
                // dbMapper is the same KxAppDatabase object that messageDao was read from, and it
                // is also passed to ChatSyncRepository.
                val dbMapper = impl.databaseProvider.get() as KxAppDatabase
                val messageApi = impl.messageApiProvider.get() as MessageApi
                val apiCaller = impl.apiCallerProvider.get() as ApiCaller
                val groupDao = ApplicationComponentImpl.groupDao(impl)
                val noticeStore = impl.noticeStoreProvider.get() as NoticeStore
                val messageIdStore = impl.messageIdStoreProvider.get() as MessageIdStore
                val friendRequestEvents = impl.friendRequestEventsProvider.get() as FriendRequestEvents
                // ChatSyncRepository depends on ContactSyncRepository (id 39), so asking for id 35
                // also builds the contact sync chain with its friend and group APIs.
                val contactSyncRepo = (impl.contactSyncRepositoryProvider.get() as ContactSyncRepository)
                val scope = impl.appScopeProvider.get() as CoroutineScope
                val observableLoadingState = (impl.observableLoadingStateProvider.get() as ObservableLoadingState)
                // The fifteen arguments are positional and must follow the constructor's parameter
                // order. The database appears twice: once as messageDao and once as dbMapper.
                ChatSyncRepository(
                    wsClient, authStore, conversationDao, messageDao, moshi, dbMapper,
                    messageApi, apiCaller, groupDao, noticeStore, messageIdStore,
                    friendRequestEvents, contactSyncRepo, scope, observableLoadingState,
                )
            }
            36 -> (impl.retrofitProvider.get() as Retrofit).create(MessageApi::class.java)
            37 -> run {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(impl.applicationContextModule)
                NoticeStore(context)
            }
            38 -> FriendRequestEvents()
            39 -> {
                // ContactSyncRepository takes the database plus three helper DAOs and
                // groupMemberDao. groupMemberDao is read from the same databaseProvider result as
                // dbMapper.
                val dbMapper = impl.databaseProvider.get() as KxAppDatabase
                val apiCaller = impl.apiCallerProvider.get() as ApiCaller
                val friendApi = impl.friendApiProvider.get() as FriendApi
                val groupApi = impl.groupApiProvider.get() as GroupApi
                val friendDao = ApplicationComponentImpl.friendDao(impl)
                val groupDao = ApplicationComponentImpl.groupDao(impl)
                val groupMemberDao: GroupMemberDao = (impl.databaseProvider.get() as KxAppDatabase).groupMemberDao()
                Preconditions.checkNotNullFromProvides(groupMemberDao)
                val conversationDao = ApplicationComponentImpl.conversationDao(impl)
                val authStore = impl.authStoreProvider.get() as AuthStore
                ContactSyncRepository(
                    dbMapper, apiCaller, friendApi, groupApi, friendDao, groupDao,
                    groupMemberDao, conversationDao, authStore,
                )
            }
            40 -> (impl.retrofitProvider.get() as Retrofit).create(FriendApi::class.java)
            41 -> (impl.retrofitProvider.get() as Retrofit).create(GroupApi::class.java)
            // A no-argument object. ChatSyncRepository (id 35) receives it through
            // observableLoadingStateProvider.
            42 -> ObservableLoadingState()
            43 -> (impl.retrofitProvider.get() as Retrofit).create(SquareNoticeApi::class.java)
            44 -> run {
                val updateApi = impl.updateApiProvider.get() as UpdateApi
                // UpdateRepository depends only on UpdateApi (id 45), which is created from the
                // shared REST Retrofit.
                UpdateRepository(updateApi)
            }
            45 -> (impl.retrofitProvider.get() as Retrofit).create(UpdateApi::class.java)
            46 -> run {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(impl.applicationContextModule)
                val authStore = impl.authStoreProvider.get() as AuthStore
                val wsClient = impl.wsClientProvider.get() as WsClient
                val conversationDao = ApplicationComponentImpl.conversationDao(impl)
                // ConversationRepository reads messageDao and groupMemberDao the same way as ids
                // 35 and 39, checking each with checkNotNullFromProvides before use.
                val messageDao: MessageDao = (impl.databaseProvider.get() as KxAppDatabase).messageDao()
                Preconditions.checkNotNullFromProvides(messageDao)
                val messageApi = impl.messageApiProvider.get() as MessageApi
                // UploadApi comes from id 47. Unlike the other APIs it goes through
                // uploadRetrofitProvider and the upload OkHttp client.
                val uploadApi = impl.uploadApiProvider.get() as UploadApi
                val apiCaller = impl.apiCallerProvider.get() as ApiCaller
                val moshi = impl.moshiProvider.get() as Moshi
                val config = impl.networkConfigProvider.get() as NetworkConfig
                val friendDao = ApplicationComponentImpl.friendDao(impl)
                val groupDao = ApplicationComponentImpl.groupDao(impl)
                val groupMemberDao: GroupMemberDao = (
                    impl.databaseProvider.get() as KxAppDatabase
                    ).groupMemberDao()
                Preconditions.checkNotNullFromProvides(groupMemberDao)
                val groupApi = impl.groupApiProvider.get() as GroupApi
                // The fourteen positional arguments mix the context, REST and upload APIs, the
                // WebSocket client and four DAOs. Their order must follow the constructor's
                // parameter order.
                ConversationRepository(
                    context, authStore, wsClient, conversationDao, messageDao,
                    messageApi, uploadApi, apiCaller, moshi, config, friendDao, groupDao,
                    groupMemberDao, groupApi,
                )
            }
            // UploadApi is the only interface created from uploadRetrofitProvider rather than the
            // shared REST Retrofit.
            47 -> (impl.uploadRetrofitProvider.get() as Retrofit).create(UploadApi::class.java)
            48 -> run {
                val baseClient = impl.uploadOkHttpClientProvider.get() as OkHttpClient
                val moshi = impl.moshiProvider.get() as Moshi
                val config = impl.networkConfigProvider.get() as NetworkConfig
                // Built like id 13, but over the upload OkHttp client from id 49. It still uses
                // the same Moshi and network config.
                UploadRetrofitModule.provideRetrofit(baseClient, moshi, config)
            }
            49 -> run {
                val authHeader = impl.authHeaderInterceptorProvider.get() as AuthHeaderInterceptor
                val pathPrefix = impl.pathPrefixInterceptorProvider.get() as PathPrefixInterceptor
                val clientBuilder = impl.httpClientBuilderProvider.get() as HttpClientBuilder
                // The upload client shares both interceptors and the HttpClientBuilder with the
                // REST client. Unlike id 14, it is not passed NetworkConfig.
                UploadOkHttpModule.provideOkHttpClient(authHeader, pathPrefix, clientBuilder)
            }
            50 -> run {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(impl.applicationContextModule)
                val moshi = impl.moshiProvider.get() as Moshi
                // EmojiRepository takes only the application context and Moshi.
                EmojiRepository(context, moshi)
            }
            51 -> {
                val conversationDao = ApplicationComponentImpl.conversationDao(impl)
                // Wraps the DAO returned by the conversationDao helper, the same helper used by
                // ids 35, 39 and 46.
                ConversationDaoHolder(conversationDao)
            }
            52 -> (impl.retrofitProvider.get() as Retrofit).create(AiApi::class.java)
            // A no-argument store built without any provider field.
            53 -> SmsCooldownStore()
            54 -> (impl.retrofitProvider.get() as Retrofit).create(BlacklistApi::class.java)
            55 -> (impl.retrofitProvider.get() as Retrofit).create(SquarePostApi::class.java)
            56 -> (impl.retrofitProvider.get() as Retrofit).create(ComplaintApi::class.java)
            else -> throw AssertionError(id)
        }
    }
}
