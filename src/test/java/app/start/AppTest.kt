package app.start

import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.auth.AuthRepository
import app.di.ApplicationComponentImpl
import app.network.TokenHolder
import app.profile.RtcCallViewModel
import app.prefs.PrivacyStore
import app.prefs.loginDataStore
import app.websocket.ConnState
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import app.websocket.WsClient
import push.CidReporter
import app.prefs.privacyDataStore
import com.obmevio.kxmysc.android.App
import com.obmevio.kxmysc.android.MainActivity
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.robolectric.Shadows.shadowOf

/**
 * A test through the app as it joins itself: the stand-in server, with the kx.* settings pointed at
 * it before App starts ([StartApp.startServer]), then App's own component and MainActivity's screens.
 * The DataStores outlive a test in its JVM: each test starts signed out, past the privacy dialog.
 */
abstract class AppTest {
    @get:Rule val compose = createEmptyComposeRule()

    val app: App get() = ApplicationProvider.getApplicationContext()
    val component: ApplicationComponentImpl get() = app.generatedComponent() as ApplicationComponentImpl
    val server get() = StartApp.server

    /** The singleton that [provider] (a field of App's component) gives. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(provider: dagger.internal.Provider<*>): T = provider.get() as T

    @Before
    fun newInstall() {
        runBlocking {
            app.loginDataStore.edit { it.clear() }
            app.privacyDataStore.edit { it[PrivacyStore.acceptedKey] = true }
        }
    }

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Stops this test's App: its scope's collectors and its screens' view models follow the
     * process-wide DataStores, and would otherwise act for the next test's account too (connect a
     * socket that the server then forces out, pull and ack its offline messages).
     */
    @After
    fun stopApp() {
        // A screen left open would keep the next test's compose rule from going idle.
        launched.forEach { runCatching { it.close() } }
        // The screens' view models too (the app root syncs whoever the shared store names).
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        Stage.values().flatMap { monitor.getActivitiesInStage(it) }.forEach { (it as? ComponentActivity)?.viewModelStore?.clear() }
        get<CoroutineScope>(component.appScopeProvider).cancel()
        get<WsClient>(component.wsClientProvider).logout()
        // Signed out before the next test's App starts: else its start would connect with this
        // session, and its handling of the sign-out in [newInstall] could land after the next
        // sign-in (closing that socket, removing its push client id).
        runBlocking { app.loginDataStore.edit { it.clear() } }
    }

    /**
     * Signs [phone] in through the app's AuthRepository and waits until its token is in use and its
     * socket signed in (a screen started later then sees no new sign-in to resync for); returns the user id.
     */
    fun signIn(phone: String, password: String = "secret"): Long {
        // Off the main thread, which keeps running: what the sign-in waits for may need it.
        val id = background(30) { get<AuthRepository>(component.provideAuthRepositoryProvider).login(phone, password).userId }
        waitMain(30) { get<TokenHolder>(component.tokenHolderProvider).loginInfo?.userId == id }
        waitOnline(id)
        return id
    }

    /** Waits until the app's socket is signed in, and the server has [userId] online. */
    fun waitOnline(userId: Long) =
        waitMain(30) { get<WsClient>(component.wsClientProvider).state.value == ConnState.LOGGED_IN && server.isOnline(userId) }

    /**
     * Waits until the server holds [cid] for [userId] and the app's report loop has ended: a report of
     * a loop still running (the socket's login restarts it) could land after a later removal.
     */
    fun waitCidReported(userId: Long, cid: String) =
        waitMain { server.reportedCid(userId) == cid && get<CidReporter>(component.cidReporterProvider).reportJob?.isActive != true }

    /** Waits until the contact sync has stored [friendId]'s friend row: a card reads the friendship from it. */
    fun waitFriendStored(friendId: Long) =
        waitMain { runBlocking { get<KxAppDatabase>(component.databaseProvider).friendDao().findById(friendId) } != null }

    /**
     * Starts MainActivity, as the launcher does; signed in, waits until the app root's sign-in sync
     * has ended (a friend or group frame that arrives during an offline sync is left to that sync).
     */
    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { scenario ->
        launched += scenario
        if (get<TokenHolder>(component.tokenHolderProvider).loginInfo != null)
            waitMain { viewModel(scenario, RtcCallViewModel::class.java).lastSyncTime != 0L }
    }

    private val launched = mutableListOf<ActivityScenario<MainActivity>>()

    /** Waits until a node with [text] shows, the main looper's clock moving meanwhile (see [waitMain]). */
    fun waitForText(text: String, seconds: Int = 30) =
        waitMain(seconds) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** The [cls] view model that MainActivity's Hilt view-model factory (the one the screens use) makes. */
    fun <T : ViewModel> viewModel(scenario: ActivityScenario<MainActivity>, cls: Class<T>): T {
        lateinit var vm: T
        scenario.onActivity { vm = ViewModelProvider(it)[cls] }
        return vm
    }

    /**
     * Another [cls] view model of MainActivity's Hilt factory, kept under [key], whose
     * SavedStateHandle holds [args] (the arguments its route would give it).
     */
    fun <T : ViewModel> viewModel(scenario: ActivityScenario<MainActivity>, cls: Class<T>, key: String, args: Bundle = Bundle()): T {
        lateinit var vm: T
        scenario.onActivity {
            val extras = MutableCreationExtras(it.defaultViewModelCreationExtras).apply { set(DEFAULT_ARGS_KEY, args) }
            vm = ViewModelProvider(it.viewModelStore, it.defaultViewModelProviderFactory, extras)[key, cls]
        }
        return vm
    }

    /**
     * Runs [block] off the main thread while the main looper keeps running (the app's main-thread
     * coroutines, such as the app root's sync, may hold what [block] waits for); returns its result.
     */
    fun <T> background(seconds: Int = 20, block: suspend () -> T): T {
        val result = CompletableFuture.supplyAsync { runBlocking { block() } }
        waitMain(seconds) { result.isDone }
        return try { result.get() } catch (e: ExecutionException) { throw e.cause ?: e }
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StartApp.startServer()

        @AfterClass @JvmStatic
        fun stopServer() = StartApp.stopServer()

        /**
         * Waits (up to [seconds]) until [condition] holds, running what was posted to the main
         * looper meanwhile and moving its clock on: delays on the main thread (the mailbox's
         * debounce, a view model's timers) need that, and the compose rule's waitUntil moves only
         * the compose clock, so a wait through it could stall on them.
         */
        fun waitMain(seconds: Int = 30, condition: () -> Boolean) {
            val end = System.nanoTime() + seconds * 1_000_000_000L
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (condition()) return
                check(System.nanoTime() < end) { "condition not met in $seconds s" }
                Thread.sleep(20)
            }
        }
    }
}
