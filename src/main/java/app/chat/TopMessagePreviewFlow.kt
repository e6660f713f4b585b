/*
 * Turns a flow of group rows into pinned-message UI. Each emitted group goes through the private
 * helper, and the result is forwarded downstream. Null is sent whenever the group or its pinned id
 * is missing. The helper picks a preview label by message type, reads JSON fields with the
 * repository's Moshi instance, and then works out the viewer's owner and manager flags.
 */
package app.chat

import app.text.MessageContentFormatter
import com.obmevio.kxmysc.android.core.database.entity.GroupEntity
import com.obmevio.kxmysc.android.core.model.MessageType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * 把 GroupEntity.topMessage* 解析为 PinnedMessageUi 后交给下游。
 */
internal class TopMessagePreviewFlow(
    private val downstream: FlowCollector<PinnedMessageUi?>,
    private val repository: ConversationRepository,
    private val groupId: Long,
) : FlowCollector<GroupEntity?> {
    override suspend fun emit(value: GroupEntity?) {
        // Emission suspends until the helper finishes its auth store and member DAO reads, so
        // downstream gets one result for each upstream value.
        downstream.emit(runTopMessagePreviewCollector(repository, value, groupId))
    }
}

private suspend fun runTopMessagePreviewCollector(
    repository: ConversationRepository,
    entity: GroupEntity?,
    groupId: Long,
): PinnedMessageUi? {
    if (entity == null || entity.topMessageId == null) return null
    // A missing type falls back to the text code, so a row that has only content is formatted as
    // text.
    val rawType = entity.topMessageType ?: MessageType.TEXT.code
    val rawContent = entity.topMessageContent.orEmpty()
    val preview = when (rawType) {
        // Blank formatted text becomes a generic message label instead of an empty preview.
        MessageType.TEXT.code -> MessageContentFormatter.format(rawContent).ifBlank { "[消息]" }
        MessageType.IMAGE.code -> "[图片]"
        MessageType.VIDEO.code -> "[视频]"
        MessageType.FILE.code -> {
            val name = JsonFieldParser.extractStringField(rawContent, "name", repository.moshi).orEmpty()
            if (name.isBlank()) "[文件]" else "[文件] $name"
        }
        MessageType.AUDIO.code -> {
            val dur = JsonFieldParser.extractStringField(rawContent, "duration", repository.moshi).orEmpty()
            // Example: a duration of "12" gives the audio label, then 12 and a double quote.
            if (dur.isBlank()) "[语音]" else "[语音] ${dur}\""
        }
        MessageType.USER_CARD.code -> {
            val nickname = JsonFieldParser.extractStringField(rawContent, "nickName", repository.moshi).orEmpty()
            if (nickname.isBlank()) "[个人名片]" else "[个人名片] $nickname"
        }
        MessageType.GROUP_CARD.code -> {
            val name = JsonFieldParser.extractStringField(rawContent, "groupName", repository.moshi).orEmpty()
            if (name.isBlank()) "[群名片]" else "[群名片] $name"
        }
        else -> "不支持的消息类型"
    }
    val me = repository.authStore.store.first()?.userId
    val isOwner = entity.ownerId != null && me != null && entity.ownerId == me
    // 本地查不到成员或查询失败时视为非管理员。
    val isManager = if (me != null) {
        runCatching {
            repository.groupMemberDao.getMember(groupId, me)
        }.getOrNull()?.isManager == true
    } else false
    // The topMessageId assertion relies on the early return, which has already rejected a null id.
    return PinnedMessageUi(
        groupId = groupId,
        messageId = entity.topMessageId!!,
        rawType = rawType,
        preview = preview,
        senderName = entity.topMessageSenderName,
        sendTime = entity.topMessageSendTime,
        isOwner = isOwner,
        isManager = isManager,
    )
}
