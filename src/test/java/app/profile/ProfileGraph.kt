package app.profile

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.FriendRequestEvents
import app.di.modules.ApiOkHttpModule
import app.di.modules.ApiRetrofitModule
import app.net.NetGraph
import app.network.AuthHeaderInterceptor
import app.network.PathPrefixInterceptor
import app.prefs.NoticeStore
import com.obmevio.kxmysc.android.core.network.api.AiApi
import com.obmevio.kxmysc.android.core.network.api.FriendApi
import com.obmevio.kxmysc.android.core.network.api.GroupApi
import com.obmevio.kxmysc.android.core.network.api.SquareNoticeApi
import com.obmevio.kxmysc.android.core.network.api.SquarePostApi
import com.obmevio.kxmysc.android.core.network.api.UploadApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import retrofit2.Retrofit
import org.robolectric.Shadows.shadowOf
import stubs.server.KxServer

/**
 * The singletons the profile view models take, built on net's [NetGraph] the way
 * app/di/SwitchingProvider.kt builds them, plus sign-in as one account at a time.
 */
class ProfileGraph(context: Context, val server: KxServer) {
    val net = NetGraph(context, server)
    private val retrofit: Retrofit by lazy { // 13, 14, 15, 16, as NetGraph makes its own
        val client = ApiOkHttpModule.provideOkHttpClient(net.config, AuthHeaderInterceptor(net.tokenHolder), PathPrefixInterceptor(net.config), net.logging)
        ApiRetrofitModule.provideRetrofit(client, net.moshi, net.config)
    }
    val friendApi: FriendApi by lazy { retrofit.create(FriendApi::class.java) }
    val groupApi: GroupApi by lazy { retrofit.create(GroupApi::class.java) }
    val uploadApi: UploadApi by lazy { retrofit.create(UploadApi::class.java) }
    val squarePostApi: SquarePostApi by lazy { retrofit.create(SquarePostApi::class.java) }
    val squareNoticeApi: SquareNoticeApi by lazy { retrofit.create(SquareNoticeApi::class.java) }
    val aiApi: AiApi by lazy { retrofit.create(AiApi::class.java) }
    val friendRequestEvents = FriendRequestEvents()
    val noticeStore by lazy { NoticeStore(context) }
    private val viewModels = mutableListOf<ViewModel>()

    /** Signs [phone] in (the previous account, if any, out first) and returns its user id. */
    fun signIn(phone: String, password: String = "secret1"): Long = runBlocking {
        if (net.authStore.store.first() != null) net.authRepository.logout()
        net.authRepository.login(phone, password).userId
    }

    /** Keeps [vm] to cancel its scope in [close]. */
    fun <T : ViewModel> keep(vm: T): T = vm.also { viewModels += it }

    fun close() {
        viewModels.forEach { it.viewModelScope.cancel() }
        net.close()
    }
}

/**
 * Waits (up to [seconds]) until [condition] holds, running what the view models posted to the
 * main looper (viewModelScope) meanwhile; the test thread is Robolectric's main thread.
 */
fun waitMain(seconds: Int = 5, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $seconds s" }
        Thread.sleep(20)
    }
}
