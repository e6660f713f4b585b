/*
 * Builds the mailbox's conversation list from stored conversation rows, joined with friend and
 * group rows, and returns it with its empty-state text. Friends and groups are indexed by id. For
 * each conversation that is not deleted, the title, avatar, pinned flag and muted flag come from
 * the matching friend ("p_" ids) or group ("g_" ids). The conversation row's own values are used
 * when that contact is missing, deleted or has been quit. The items are sorted before the keyword
 * filter runs, so filtering keeps the pinned-then-newest order.
 */
package app.chat2

import app.chat.ConversationItemUi
import app.util.toAbsoluteUrl
import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity
import com.obmevio.kxmysc.android.core.database.entity.FriendEntity
import com.obmevio.kxmysc.android.core.database.entity.GroupEntity

/**
 * 会话列表构建器：把会话、好友、群三张表合并 + 排序 + 搜索过滤 + 空态文案判定
 * 收敛到单点。
 *
 * 字符串拼装规则：
 *   - displayTitle 链：showNickName > remarkNickName > nickName > entity.title
 *   - preview 前缀：atMe → "[有人@我] "，atAll → "[@全体成员] "，否则空串
 *   - preview 空白压缩：`"\\s+"` → 单空格 + trim
 *   - unreadCount > 99 显示 "99+"
 *   - 搜索：title + preview 小写包含关键词
 */
internal class ConversationListBuilder(
    private val owner: SessionListViewModel,
) {
    /**
     * 把未删除的会话映射为 [ConversationItemUi]：`isTop / isDnd / title / avatarUrl`
     * 优先取对应好友或群的当前数据。
     */
    fun build(
        conversations: List<ConversationEntity>,
        friends: List<FriendEntity>,
        groups: List<GroupEntity>,
        keyword: String,
    ): MailboxListUi {
        // associateBy keeps the last row when two friends share an id; the same holds for groups
        // on the next line.
        val friendMap = friends.associateBy { it.id }
        val groupMap = groups.associateBy { it.id }
        // The empty-state decision further down checks this filtered list, not the raw input.
        val visibleConversations = conversations.filter { !it.deleted }
        // The config is read once per build, and every avatar path is resolved against its
        // apiBaseUrl and cosBaseUrl.
        val config = owner.networkConfig
        val items = visibleConversations.map { entity ->
            val title = displayName(entity, friendMap, groupMap)
            // A null or whitespace-only name falls back to a default; for example "  " trims to ""
            // and becomes "会话".
            val safeTitle = title?.trim().orEmpty().ifEmpty { "会话" }
            val avatarUrl = when {
                entity.id.startsWith("p_") -> {
                    // An id whose suffix is not a number, such as "p_abc", gives a null friendId,
                    // so the avatar is resolved from null.
                    val friendId = entity.id.removePrefix("p_").toLongOrNull()
                    (
                        friendId?.let { friendMap[it] }
                            ?.takeIf { it.deleted != true }
                            ?.headImage
                        ).toAbsoluteUrl(config.apiBaseUrl, config.cosBaseUrl)
                }
                entity.id.startsWith("g_") -> {
                    val groupId = entity.id.removePrefix("g_").toLongOrNull()
                    // A non-blank thumbnail wins over the full image; a group the user has quit
                    // gives no image.
                    val resolved = groupId?.let { groupMap[it] }
                        ?.takeIf { it.quit != true }
                        ?.let { it.headImageThumb?.takeIf { v -> v.isNotBlank() } ?: it.headImage }
                    resolved.toAbsoluteUrl(config.apiBaseUrl, config.cosBaseUrl)
                }
                else -> null
            }
            // A live contact overrides the conversation's own pinned flag, and a null isTop on
            // that contact counts as false rather than falling back to entity.top.
            val isTop = when {
                entity.id.startsWith("p_") -> {
                    val fid = entity.id.removePrefix("p_").toLongOrNull()
                    val f = fid?.let { friendMap[it] }
                    if (f == null || f.deleted == true) entity.top else f.isTop == true
                }
                entity.id.startsWith("g_") -> {
                    val gid = entity.id.removePrefix("g_").toLongOrNull()
                    val g = gid?.let { groupMap[it] }
                    if (g == null || g.quit == true) entity.top else g.isTop == true
                }
                else -> entity.top
            }
            // This follows the same source choice as isTop, so a live friend's or group's isDnd
            // overrides entity.dnd.
            val isDnd = when {
                entity.id.startsWith("p_") -> {
                    val fid = entity.id.removePrefix("p_").toLongOrNull()
                    val f = fid?.let { friendMap[it] }
                    if (f == null || f.deleted == true) entity.dnd else f.isDnd == true
                }
                entity.id.startsWith("g_") -> {
                    val gid = entity.id.removePrefix("g_").toLongOrNull()
                    val g = gid?.let { groupMap[it] }
                    if (g == null || g.quit == true) entity.dnd else g.isDnd == true
                }
                else -> entity.dnd
            }
            // atMe is tested first, so a message with both atMe and atAll gets only the "[有人@我] "
            // prefix.
            val previewPrefix = when {
                entity.atMe -> "[有人@我] "
                entity.atAll -> "[@全体成员] "
                else -> ""
            }
            val rawPreview = "$previewPrefix${entity.lastMessage}"
            // Runs of spaces, tabs and newlines become one space. An empty lastMessage with the atMe
            // prefix yields "[有人@我]".
            val preview = rawPreview.replace(Regex("\\s+"), " ").trim()
            val unread = if (entity.unreadCount > 99) "99+" else entity.unreadCount.toString()
            ConversationItemUi(
                id = entity.id,
                title = safeTitle,
                avatarUrl = avatarUrl,
                preview = preview,
                time = entity.lastMessageTime,
                unreadCount = entity.unreadCount,
                unread = unread,
                isTop = isTop,
                isDnd = isDnd,
                isSystem = entity.type == 3 || entity.id.startsWith("s_"),
            )
        }.sortedWith(compareByDescending<ConversationItemUi> { it.isTop }.thenByDescending { it.time })

        // The keyword is trimmed and lowercased once, so a keyword of only spaces shows every
        // item.
        val searching = keyword.trim().lowercase()
        val displayed = if (searching.isEmpty()) items else {
            items.filter {
                it.title.lowercase().contains(searching) ||
                    it.preview.lowercase().contains(searching)
            }
        }
        // Having no conversations at all takes precedence over having no match; for example, an
        // empty input with keyword "a" shows "暂无会话".
        val emptyTitle = when {
            visibleConversations.isEmpty() -> "暂无会话"
            displayed.isEmpty() -> "没有匹配的会话"
            else -> ""
        }
        val emptySubtitle = when {
            visibleConversations.isEmpty() -> "去加个好友或加入树洞吧"
            displayed.isEmpty() -> "换个关键词试试"
            else -> ""
        }
        return MailboxListUi(
            items = displayed,
            emptyTitle = emptyTitle,
            emptySub = emptySubtitle,
        )
    }

    /** A conversation's name in the mailbox, and in the share picker (app.profile.shareTargets). */
    companion object {
        internal fun displayName(
            entity: ConversationEntity,
            friendMap: Map<Long, FriendEntity>,
            groupMap: Map<Long, GroupEntity>,
        ): String? {
            return when {
                entity.id.startsWith("p_") -> {
                    val friendId = entity.id.removePrefix("p_").toLongOrNull()
                    val friend = friendId?.let { friendMap[it] }
                    if (friend == null || friend.deleted == true) {
                        entity.title
                    } else {
                        // Blank show and remark names are skipped, but nickName is used even when
                        // it is blank, so "" reaches build and becomes "会话".
                        friend.showNickName?.takeIf { it.isNotBlank() }
                            ?: friend.remarkNickName?.takeIf { it.isNotBlank() }
                            ?: friend.nickName
                            ?: entity.title
                    }
                }
                entity.id.startsWith("g_") -> {
                    val groupId = entity.id.removePrefix("g_").toLongOrNull()
                    val group = groupId?.let { groupMap[it] }
                    if (group == null || group.quit == true) {
                        entity.title
                    } else {
                        group.showGroupName?.takeIf { it.isNotBlank() } ?: group.name ?: entity.title
                    }
                }
                // This branch is checked after the prefix branches, so a "p_" or "g_" conversation
                // with type 3 still follows the friend or group rules here.
                entity.type == 3 || entity.id.startsWith("s_") -> {
                    entity.title.takeIf { it.isNotBlank() } ?: "系统通知"
                }
                else -> entity.title
            }
        }
    }
}
