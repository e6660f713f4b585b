package app.profile

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.KxServer

/** Jobs 105 and 106: the preference switches are saved (sound on the server) and the blacklist is listed and cleared. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesAndBlacklistTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = KxServer().start()
    private val g = ProfileGraph(context, server)

    @After
    fun tearDown() {
        g.close()
        server.shutdown()
    }

    private fun loadedSettings() = g.keep(SettingsViewModel2(context, g.net.apiCaller, g.net.authStore, g.net.userApi)).also {
        runBlocking { StartupLauncher(it).start() }
        waitMain { !it.state.value.loading }
    }

    @Test
    fun soundAndVibrateSwitchesAreKept() {
        server.createUser("13800000061", "secret")
        g.signIn("13800000061")
        val vm = loadedSettings()
        assertEquals(true to true, vm.state.value.audioTipOn to vm.state.value.vibrate)
        vm.setAudioTip(false)
        waitMain { !vm.state.value.updatingAudioTip }
        assertEquals("提示音设置已更新", vm.state.value.actionNotice)
        vm.setVibrate(false)
        assertEquals(false to false, loadedSettings().state.value.let { it.audioTipOn to it.vibrate })
    }

    @Test
    fun aBlockedUserIsListedAndTakenOff() = runBlocking {
        server.createUser("13800000062", "secret")
        val other = server.createUser("13800000063", "secret")
        g.signIn("13800000062")
        g.net.apiCaller.callUnit { g.blacklistApi.add(other) }
        val vm = g.keep(BlacklistViewModel(g.net.apiCaller, g.blacklistApi, g.net.config))
        LaunchInitSuspend(vm).launchInit()
        waitMain { !vm.mutableState.value.loading }
        assertEquals(listOf(other), vm.mutableState.value.rows.map { it.dto.userId })
        GroupMemberRemover(vm, other)(this)
        assertEquals(0, vm.mutableState.value.rows.size)
        assertEquals(0, g.net.apiCaller.requireData { g.blacklistApi.list() }.size)
    }
}
