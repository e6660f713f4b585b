/*
 * Defers a friend search: invoking it passes the stored keyword to service.friendApi.search.
 */
package app.profile

/**
 * 好友搜索调用：捕获 [ChatListViewModel] 与关键词，调用时通过其好友接口执行搜索。
 */
class FriendSearchCall(
    private val service: GroupViewModel3,
    private val keyword: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        service.friendApi.search(keyword)
}
