/*
 * stubs/server — the replacement backend's in-memory state: accounts (hashed passwords), access and
 * refresh tokens with expiry, SMS codes generated per request, ids, friends, groups, messages and
 * their offline queues, uploads, and the helpers the route files share. Everything lives in this object and is lost when the server stops; all access happens under
 * its monitor (synchronized(state)).
 */
package stubs.server

import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.TreeSet

class User(val id: Long, var userName: String, var phone: String, var passwordHash: String, var nickName: String) {
    var email: String? = null
    var sex: Int = 0
    var signature: String? = null
    var headImage: String? = null
    var headImageThumb: String? = null
    var companyName: String? = null
    var isManualApprove = true
    var isAudioTip = true
    var isBanned = false
    var reason: String? = null
    var permission = 0
    var cid: String? = null
    var deleted = false
}

class Token(val userId: Long, var expiresAt: Long)

class SmsCode(val code: String, val scene: String?, val expiresAt: Long)

class State(val accessSeconds: Int, val refreshSeconds: Int) {
    val hub = WsHub(this)
    private val random = SecureRandom()
    private val counters = HashMap<String, Long>()

    val users = LinkedHashMap<Long, User>()
    val accessTokens = HashMap<String, Token>()
    val refreshTokens = HashMap<String, Token>()
    val smsCodes = HashMap<String, SmsCode>()
    /** Last code sent to each phone, kept after use so tests can read it. */
    val lastSms = HashMap<String, String>()
    /** owner id -> (blocked user id -> time blocked). */
    val blacklist = HashMap<Long, LinkedHashMap<Long, Long>>()
    val friends = HashMap<Long, LinkedHashMap<Long, FriendLink>>()
    val friendRequests = LinkedHashMap<Long, FriendRequest>()
    val groups = LinkedHashMap<Long, Group>()
    val groupApplies = LinkedHashMap<Long, GroupApply>()
    /** Member-limit activation codes: code -> (member limit, days). */
    val redeemCodes = HashMap<String, Pair<Int, Int>>()
    val privateMsgs = HashMap<Long, Msg>()
    val groupMsgs = HashMap<Long, Msg>()
    /** Offline queues: user id -> ids of messages not yet acked. */
    val privateQueue = HashMap<Long, TreeSet<Long>>()
    val groupQueue = HashMap<Long, TreeSet<Long>>()
    val systemMsgs = ArrayList<SystemMsg>()
    val systemRead = HashMap<Long, Long>()
    val files = HashMap<String, StoredFile>()
    val posts = LinkedHashMap<Long, Post>()
    val notices = LinkedHashMap<Long, Notice>()
    /** When true, new square posts wait for KxServer.auditPost. */
    var reviewPosts = false
    val complaints = LinkedHashMap<Long, Complaint>()
    /** This server's base URL (for upload URLs), set on start. */
    var baseUrl = "/"
    /** The update manifest as published (null: none yet). */
    var manifest: Map<String, Any?>? = null

    fun now() = System.currentTimeMillis()
    fun nextId(kind: String, first: Long = 1): Long = (counters[kind]?.plus(1) ?: first).also { counters[kind] = it }

    fun user(id: Long): User? = users[id]?.takeIf { !it.deleted }
    fun userOrFail(id: Long): User = user(id) ?: fail("用户不存在")
    fun userByPhone(phone: String): User? = users.values.firstOrNull { !it.deleted && it.phone == phone }
    fun userByAccount(account: String): User? =
        users.values.firstOrNull { !it.deleted && (it.userName == account || it.phone == account) }

    fun hash(password: String): String =
        MessageDigest.getInstance("SHA-256").digest("kx-stub:$password".toByteArray()).joinToString("") { "%02x".format(it) }

    fun createUser(phone: String, password: String, nickName: String, userName: String): User {
        if (!phone.matches(Regex("\\+?\\d{5,15}"))) fail("手机号格式不正确")
        if (password.length < 5) fail("密码至少5位")
        if (nickName.isBlank()) fail("请填写昵称")
        if (userByPhone(phone) != null) fail("该手机号已注册")
        val name = userName.ifBlank { phone }
        if (userByAccount(name) != null) fail("用户名已被占用")
        val u = User(nextId("user", 10001), name, phone, hash(password), nickName.trim())
        users[u.id] = u
        return u
    }

    /** A new access/refresh token pair for the user, in the LoginResponse shape. */
    fun issueTokens(userId: Long): Map<String, Any?> {
        val access = token()
        val refresh = token()
        accessTokens[access] = Token(userId, now() + accessSeconds * 1000L)
        refreshTokens[refresh] = Token(userId, now() + refreshSeconds * 1000L)
        return mapOf(
            "accessToken" to access, "accessTokenExpiresIn" to accessSeconds,
            "refreshToken" to refresh, "refreshTokenExpiresIn" to refreshSeconds, "userId" to userId,
        )
    }

    fun revokeTokens(userId: Long) {
        accessTokens.values.removeIf { it.userId == userId }
        refreshTokens.values.removeIf { it.userId == userId }
    }

    /** The user an access token belongs to: 400 when missing or unknown, 401 when expired. */
    fun authenticate(accessToken: String?): User {
        val t = accessToken?.let { accessTokens[it] } ?: throw ApiError(400, "未登录或登录已失效")
        if (t.expiresAt <= now()) throw ApiError(401, "accessToken 已过期")
        return user(t.userId) ?: throw ApiError(400, "账号不存在")
    }

    fun sendSms(phone: String, scene: String?): String {
        val code = "%06d".format(random.nextInt(1_000_000))
        smsCodes[phone] = SmsCode(code, scene, now() + 5 * 60_000L)
        lastSms[phone] = code
        println("[kx-server] SMS code for $phone (${scene ?: "-"}): $code")
        return code
    }

    /** Checks and uses up the code last sent to the phone. */
    fun checkSms(phone: String, code: String?) {
        val sent = smsCodes[phone]
        if (code.isNullOrBlank() || sent == null || sent.expiresAt < now() || sent.code != code.trim()) fail("验证码错误或已过期")
        smsCodes.remove(phone)
    }

    private fun token(): String = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    /** "yyyy-MM-dd HH:mm:ss" in Asia/Shanghai, the form the app parses for string times. */
    fun timeText(millis: Long = now()): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("Asia/Shanghai") }.format(Date(millis))
}
