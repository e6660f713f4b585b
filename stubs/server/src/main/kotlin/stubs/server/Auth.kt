/*
 * stubs/server — sign-in endpoints of the replacement backend: SMS codes (/captcha/sms/code),
 * register with phone + code, password and SMS login, reset password by SMS, and PUT /refreshToken
 * (rotates the refresh token). Logging out is done by the app itself (removeCid + closing the socket).
 */
package stubs.server

fun Router.authRoutes(s: State) {
    post("/captcha/sms/code", auth = false) {
        val phone = text("phone")
        if (!phone.matches(Regex("\\+?\\d{5,15}"))) fail("手机号格式不正确")
        val scene = str("scene")
        val registered = s.userByPhone(phone) != null
        if (scene == "register" && registered) fail("该手机号已注册")
        if (scene == "login" && !registered) fail("该手机号未注册")
        s.sendSms(phone, scene)
        mapOf("phone" to phone, "expiresIn" to 300)
    }

    post("/register", auth = false) {
        val phone = text("phone")
        if (s.userByPhone(phone) != null) fail("该手机号已注册")
        // The password is checked before the SMS code is spent (the app's form takes 5 or more).
        if (str("password").orEmpty().length < 5) fail("密码至少5位")
        s.checkSms(phone, str("code"))
        val u = s.createUser(phone, str("password").orEmpty(), str("nickName").orEmpty(), str("userName").orEmpty())
        u.email = str("email")
        mapOf("userId" to u.id, "userName" to u.userName)
    }

    post("/login", auth = false) {
        val account = text("userName")
        val u = s.userByAccount(account)
        if (str("loginType") == "sms") {
            if (u == null) fail("该手机号未注册")
            s.checkSms(u.phone, str("code"))
        } else if (u == null || u.passwordHash != s.hash(str("password").orEmpty())) {
            fail("账号或密码错误")
        }
        if (u.isBanned) fail("账号已被封禁" + (u.reason?.let { "：$it" } ?: ""))
        s.issueTokens(u.id)
    }

    put("/resetPwd", auth = false) {
        val phone = text("phone")
        val u = s.userByPhone(phone) ?: fail("该手机号未注册")
        val password = str("password").orEmpty()
        if (password.length !in 5..20) fail("新密码长度必须在5-20位之间")
        s.checkSms(phone, str("code"))
        u.passwordHash = s.hash(password)
        s.revokeTokens(u.id)
        mapOf("userId" to u.id)
    }

    put("/refreshToken", auth = false) {
        val old = header("refreshToken")
        val t = old?.let { s.refreshTokens[it] } ?: throw ApiError(401, "refreshToken 无效，请重新登录")
        s.refreshTokens.remove(old)
        if (t.expiresAt <= s.now()) throw ApiError(401, "refreshToken 已过期，请重新登录")
        s.user(t.userId) ?: throw ApiError(401, "账号不存在")
        s.issueTokens(t.userId)
    }
}
