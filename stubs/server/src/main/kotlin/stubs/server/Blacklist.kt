/*
 * stubs/server — blacklist endpoints of the replacement backend: add, list and remove blocked users.
 * A blocked user's private messages and friend requests to the blocker are refused.
 */
package stubs.server

/** True when [owner] has blocked [other]. */
fun State.isBlocked(owner: Long, other: Long): Boolean = blacklist[owner]?.containsKey(other) == true

fun Router.blacklistRoutes(s: State) {
    post("/blacklist/add") {
        val id = queryLong("userId")
        if (id == me.id) fail("不能拉黑自己")
        s.userOrFail(id)
        s.blacklist.getOrPut(me.id) { LinkedHashMap() }.putIfAbsent(id, s.now())
        null
    }
    get("/blacklist/list") {
        s.blacklist[me.id].orEmpty().mapNotNull { (id, time) ->
            s.users[id]?.let {
                mapOf("userId" to id, "nickName" to it.nickName, "headImage" to it.headImage,
                    "headImageThumb" to it.headImageThumb, "createTime" to s.timeText(time))
            }
        }
    }
    delete("/blacklist/remove") {
        s.blacklist[me.id]?.remove(queryLong("userId")) ?: fail("该用户不在黑名单中")
        null
    }
}
