package app.profile

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ChatGraph
import app.net.waitFor
import app.di.modules.ApiOkHttpModule
import app.di.modules.ApiRetrofitModule
import app.network.AuthHeaderInterceptor
import app.network.PathPrefixInterceptor
import com.obmevio.kxmysc.android.core.network.api.AiApi
import com.obmevio.kxmysc.android.core.network.api.BlacklistApi
import com.obmevio.kxmysc.android.core.network.api.CaptchaApi
import com.obmevio.kxmysc.android.core.network.api.ComplaintApi
import com.obmevio.kxmysc.android.core.network.api.SquareNoticeApi
import com.obmevio.kxmysc.android.core.network.api.SquarePostApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import stubs.server.KxServer

/**
 * The singletons the profile view models take, built on chat's [ChatGraph] (and net's NetGraph
 * under it) the way app/di/SwitchingProvider.kt builds them, with sign-in as one account at a time.
 */
class ProfileGraph(context: Context, val server: KxServer) {
    val chat = ChatGraph(context, server)
    val net get() = chat.net
    private val retrofit: Retrofit by lazy { // 13-16, as ChatGraph makes its own
        val client = ApiOkHttpModule.provideOkHttpClient(
            net.config, AuthHeaderInterceptor(net.tokenHolder), PathPrefixInterceptor(net.config), net.logging,
        )
        ApiRetrofitModule.provideRetrofit(client, net.moshi, net.config)
    }
    val squarePostApi: SquarePostApi by lazy { create(SquarePostApi::class.java) } // 51
    val squareNoticeApi: SquareNoticeApi by lazy { create(SquareNoticeApi::class.java) } // 52
    val aiApi: AiApi by lazy { create(AiApi::class.java) } // 27
    val blacklistApi: BlacklistApi by lazy { create(BlacklistApi::class.java) }
    val complaintApi: ComplaintApi by lazy { create(ComplaintApi::class.java) }
    val captchaApi: CaptchaApi by lazy { create(CaptchaApi::class.java) }
    private val viewModels = mutableListOf<ViewModel>()

    private fun <T> create(api: Class<T>): T = retrofit.create(api)

    /**
     * Signs [phone] in (the previous account, if any, out first) and returns its user id once the
     * token holder (which follows the store on another thread) sends the new token.
     */
    fun signIn(phone: String, password: String = "secret"): Long = runBlocking {
        if (net.authStore.store.first() != null) net.authRepository.logout()
        net.authRepository.login(phone, password).userId
    }.also { id -> waitFor { net.tokenHolder.loginInfo?.userId == id } }

    /** Makes [a] and [b] friends (each applies to the other); [aPhone] stays signed in. */
    suspend fun befriend(aPhone: String, a: Long, bPhone: String, b: Long) {
        signIn(bPhone)
        net.apiCaller.requireData { chat.friendApi.requestApply(mapOf("friendId" to a)) }
        signIn(aPhone)
        net.apiCaller.requireData { chat.friendApi.requestApply(mapOf("friendId" to b)) }
    }

    /** Keeps [vm] to cancel its scope in [close]. */
    fun <T : ViewModel> keep(vm: T): T = vm.also { viewModels += it }

    fun close() {
        viewModels.forEach { it.viewModelScope.cancel() }
        chat.close()
    }
}

/**
 * Waits (up to [seconds]) until [condition] holds, running what the view models posted to the
 * main looper (viewModelScope) meanwhile and moving its clock on (their delays); the test thread
 * is Robolectric's main thread.
 */
fun waitMain(seconds: Int = 5, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $seconds s" }
        Thread.sleep(20)
    }
}

/** A test class's own stand-in server and [ProfileGraph] on it, both closed after each test. */
abstract class ProfileGraphTest {
    protected val server = KxServer().start()
    protected val g = ProfileGraph(ApplicationProvider.getApplicationContext(), server)

    @After
    fun tearDown() {
        g.close()
        server.shutdown()
    }
}
