package app.profile

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 104 and 103: change my phone with codes sent to the old and the new number, then my password. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountTest : ProfileGraphTest() {
    @Test
    fun changePhoneThenPassword() {
        val me = server.createUser("13800000051", "secret")
        g.signIn("13800000051")

        val phone = g.keep(LoginViewModel(g.net.apiCaller, g.net.userApi, g.captchaApi))
        phone.loadCurrentPhone()
        waitMain { phone.uiState.value.currentPhone == "13800000051" }
        phone.sendOldCode()
        waitMain { server.lastSmsCode("13800000051") != null && phone.uiState.value.oldCountdown > 0 }
        phone.onOldCodeChange(server.lastSmsCode("13800000051")!!)
        phone.onNewPhoneChange("13900000052")
        phone.sendNewCode()
        waitMain { server.lastSmsCode("13900000052") != null }
        phone.onNewCodeChange(server.lastSmsCode("13900000052")!!)
        phone.submit()
        waitMain { phone.uiState.value.success }

        val password = g.keep(UserViewModel2(g.net.apiCaller, g.net.userApi))
        password.submit("secret", "abc", "abc")
        assertEquals("新密码至少 6 位", password.state.value.error)
        password.submit("secret", "newpass1", "newpass1")
        waitMain { password.state.value.success }
        assertEquals(me, g.signIn("13900000052", "newpass1"))
    }
}
