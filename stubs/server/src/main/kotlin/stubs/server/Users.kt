/*
 * stubs/server — user endpoints of the replacement backend: own profile, find/search, profile
 * update, password and phone change, unregister, audio-tip and manual-approve settings, the push
 * client id (reportCid/removeCid), and the update manifest served bare at /app/version.json.
 */
package stubs.server

/** A user as UserDto, seen by [viewer] (phone and settings only for oneself). */
fun State.userDto(u: User, viewer: User?): Map<String, Any?> {
    val self = viewer?.id == u.id
    return mapOf(
        "id" to u.id, "userName" to u.userName, "nickName" to u.nickName,
        "phone" to u.phone.takeIf { self }, "email" to u.email.takeIf { self },
        "sex" to u.sex, "type" to 1, "signature" to u.signature,
        "headImage" to u.headImage, "headImageThumb" to u.headImageThumb, "companyName" to u.companyName,
        "isBanned" to u.isBanned, "reason" to u.reason,
        "isManualApprove" to u.isManualApprove.takeIf { self }, "isAudioTip" to u.isAudioTip.takeIf { self },
        "isInBlacklist" to viewer?.let { !self && isBlocked(it.id, u.id) },
        "status" to if (u.isBanned) 1 else 0, "online" to hub.isOnline(u.id), "permission" to u.permission,
        "receivedLikeCount" to receivedLikes(u.id),
    )
}

/** Closes the account: its tokens and socket go, it can no longer be found or signed in. */
fun State.unregister(u: User) {
    u.deleted = true
    revokeTokens(u.id)
    hub.disconnect(u.id)
}

fun Router.userRoutes(s: State) {
    get("/user/self") { s.userDto(me, me) }

    get("/user/find/{id}") { s.userDto(s.userOrFail(path("id")), me) }

    get("/user/search") {
        val name = query("name")?.trim().orEmpty()
        if (name.isEmpty()) return@get emptyList<Any>()
        s.users.values.filter {
            !it.deleted && it.id != me.id &&
                (it.userName.contains(name, true) || it.nickName.contains(name, true) || it.phone == name)
        }.take(30).map { s.userDto(it, me) }
    }

    put("/user/update") {
        body["id"]?.let { if (it.asLong() != me.id) fail("只能修改自己的资料") }
        str("phone")?.let { if (it.isNotBlank() && it != me.phone) fail("请通过更换手机号修改手机号") }
        str("userName")?.trim()?.takeIf { it.isNotEmpty() && it != me.userName }?.let { name ->
            if (s.userByAccount(name) != null) fail("用户名已被占用")
            me.userName = name
        }
        if (body.containsKey("nickName")) me.nickName = text("nickName")
        int("sex")?.let { if (it !in 0..1) fail("性别无效") else me.sex = it }
        if (body.containsKey("signature")) me.signature = str("signature")
        if (body.containsKey("companyName")) me.companyName = str("companyName")
        if (body.containsKey("headImage")) me.headImage = str("headImage")
        if (body.containsKey("headImageThumb")) me.headImageThumb = str("headImageThumb")
        s.userDto(me, me)
    }

    put("/modifyPwd") {
        if (me.passwordHash != s.hash(str("oldPassword").orEmpty())) fail("原密码错误")
        val password = str("newPassword").orEmpty()
        if (password.length < 6) fail("新密码至少 6 位")
        me.passwordHash = s.hash(password)
        null
    }

    put("/user/changePhone") {
        val newPhone = text("newPhone")
        if (!newPhone.matches(Regex("\\+?\\d{5,15}"))) fail("手机号格式不正确")
        if (newPhone == me.phone) fail("新手机号与原手机号相同")
        if (s.userByPhone(newPhone) != null) fail("该手机号已被其他账号使用")
        s.checkSms(me.phone, str("oldCode"))
        s.checkSms(newPhone, str("newCode"))
        me.phone = newPhone
        mapOf("phone" to newPhone)
    }

    delete("/unregister") {
        s.unregister(me)
        null
    }

    post("/user/reportCid") { me.cid = query("cid")?.takeIf { it.isNotBlank() } ?: fail("缺少参数 cid"); null }
    delete("/user/removeCid") { me.cid = null; null }
    put("/user/audioTip") { me.isAudioTip = queryBool("enabled"); null }
    put("/user/manualApprove") { me.isManualApprove = queryBool("enabled"); null }

    // The app asks for the manifest by absolute URL (.../app/version.json); it is a bare object.
    get("/app/version.json", auth = false) {
        s.manifest?.let { Router.json(it) } ?: okhttp3.mockwebserver.MockResponse().setResponseCode(404).setBody("no update manifest published")
    }
}
