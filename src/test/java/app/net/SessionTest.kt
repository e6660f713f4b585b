package app.net

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.clearSession
import app.network.ClientException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.KxServer

/** N1 (app-start session load and refresh) and N5 (refresh on 401, expiry when refresh fails). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionTest {
    private val server = KxServer().start()
    private val net = NetGraph(ApplicationProvider.getApplicationContext(), server)

    @After
    fun tearDown() {
        net.close()
        server.shutdown()
    }

    @Test
    fun appStartKeepsAFreshSessionAndRefreshesOneNearExpiry() = runBlocking {
        val id = server.createUser("13900000001", "secret1")
        val session = net.authRepository.login("13900000001", "secret1")

        clearSession(net.sessionBootstrap)
        assertEquals(session, net.tokenHolder.loginInfo)
        assertEquals(0L, net.tokenHolder.ready.count)

        // Obtained 3550 s of 3600 ago: within the last minute, so the start refreshes it.
        net.authStore.save(session.copy(obtainedAtMillis = System.currentTimeMillis() - 3_550_000L))
        clearSession(net.sessionBootstrap)
        val refreshed = net.authStore.store.first()!!
        assertNotEquals(session.accessToken, refreshed.accessToken)
        assertEquals(id, net.apiCaller.requireData { net.userApi.self() }.id)
    }

    @Test
    fun expiredTokenIsRefreshedAndRetriedOnceAndAFailedRefreshEndsTheSession() = runBlocking {
        val id = server.createUser("13900000002", "secret1")
        val session = net.authRepository.login("13900000002", "secret1")

        server.expireTokens(id)
        assertEquals(id, net.apiCaller.requireData { net.userApi.self() }.id)
        assertNotEquals(session.accessToken, net.authStore.store.first()!!.accessToken)

        server.expireTokens(id, refreshToo = true)
        val failure = runCatching { net.apiCaller.requireData { net.userApi.self() } }.exceptionOrNull()
        assertTrue(failure is ClientException)
        assertNull(net.authStore.store.first())
    }
}
