package app.net

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.network.ServerException
import app.prefs.MessageIdStore
import app.websocket.ConnState
import com.obmevio.kxmysc.android.core.database.entity.FriendEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.KxServer

/** Jobs 3-8, N10 and N16 through AuthRepository against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInTest {
    private val server = KxServer().start()
    private val net = NetGraph(ApplicationProvider.getApplicationContext(), server)
    private val repo get() = net.authRepository

    @After
    fun tearDown() {
        net.close()
        server.shutdown()
    }

    private fun failure(block: suspend () -> Unit): Throwable? = runBlocking { runCatching { block() }.exceptionOrNull() }

    @Test
    fun registerLogInWithPasswordReportCidAndLogOut() = runBlocking {
        val phone = "13800000001"
        repo.loginWithCaptcha(phone, "register")
        assertEquals("验证码错误或已过期", failure { repo.register(phone, "bad", "secret1", "Amy") }?.message)
        repo.register(" $phone ", server.lastSmsCode(phone)!!, "secret1", "Amy")

        val wrong = failure { repo.login(phone, "nope") }
        assertTrue(wrong is ServerException)
        assertEquals("账号或密码错误", wrong?.message)
        assertNull(net.authStore.store.first())

        net.cidHolder.update("cid-amy")
        val session = repo.login(phone, "secret1")
        assertEquals(session, net.authStore.store.first())
        // The WebSocket logs in, and its LOGIN ack starts the cid report.
        waitFor { net.wsClient.state.value == ConnState.LOGGED_IN && server.isOnline(session.userId) }
        waitFor { server.reportedCid(session.userId) == "cid-amy" }

        repo.logout()
        assertNull(server.reportedCid(session.userId))
        assertNull(net.cidHolder.clientId)
        assertNull(net.authStore.store.first())
        assertEquals(ConnState.CLOSED, net.wsClient.state.value)
        waitFor { !server.isOnline(session.userId) }
    }

    @Test
    fun smsLoginPasswordResetAndTheWipeWhenAnotherUserSignsIn() = runBlocking {
        val amy = server.createUser("13800000002", "secret1")
        val bob = server.createUser("13800000003", "secret2")
        assertEquals("该手机号未注册", failure { repo.loginWithCaptcha("13800000009", "login") }?.message)
        repo.loginWithCaptcha("13800000002", "login")
        assertEquals("验证码错误或已过期", failure { repo.login("13800000002", loginType = "sms", code = "bad") }?.message)
        val sms = repo.login("13800000002", loginType = "sms", code = server.lastSmsCode("13800000002"))
        assertEquals(amy, sms.userId)
        assertEquals(sms, net.authStore.store.first())

        // Amy's local data survives her own next login, not Bob's.
        val friends = net.database.friendDao()
        friends.insertAll(listOf(FriendEntity(7, "cat", null, null, null, null, null, null, null, true, null, null, 1L)))
        net.messageIdStore.setMaxId(MessageIdStore.privateMsgMaxIdKey, 42)
        repo.logout()
        repo.login("13800000002", "secret1")
        assertEquals(42L, net.messageIdStore.getMaxId(MessageIdStore.privateMsgMaxIdKey))
        repo.logout()

        repo.loginWithCaptcha("13800000003", "login")
        assertEquals("验证码错误或已过期", failure { repo.resetPasswordBySms("13800000003", "newpass", "bad") }?.message)
        repo.resetPasswordBySms("13800000003", "newpass", server.lastSmsCode("13800000003")!!)
        assertEquals("账号或密码错误", failure { repo.login("13800000003", "secret2") }?.message)
        assertEquals(bob, repo.login("13800000003", "newpass").userId)
        assertEquals(0L, net.messageIdStore.getMaxId(MessageIdStore.privateMsgMaxIdKey))
        assertNull(friends.findById(7))
        assertNotNull(net.authStore.store.first())
    }
}
