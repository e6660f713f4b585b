/*
 * Maps the integer type code of a message frame or offline row to one of these entries, each
 * paired with a Chinese description; fromCode turns a raw code into its entry.
 */
package com.obmevio.kxmysc.android.core.model

/**
 * Message type codes carried in message frames and offline rows ("type"). Codes 100-299 are call
 * signals and have no entry here.
 */
enum class MessageType(val code: Int, val desc: String) {
    TEXT(0, "文字"),
    IMAGE(1, "图片"),
    FILE(2, "文件"),
    AUDIO(3, "语音"),
    VIDEO(4, "视频"),
    USER_CARD(5, "个人名片"),
    GROUP_CARD(6, "群名片"),
    RECALL(10, "撤回"),
    READED(11, "已读"),
    RECEIPT(12, "回执"),
    GROUP_TOP_MESSAGE(13, "置顶消息"),
    LOADING(20, "加载中"),
    TIP_TEXT(21, "提示"),
    SQUARE_PRAISE_NOTICE(30, "点赞通知"),
    FRIEND_REQ_APPLY(40, "好友申请"),
    FRIEND_REQ_APPROVE(41, "同意好友申请"),
    FRIEND_REQ_REJECT(42, "拒绝好友申请"),
    FRIEND_REQ_RECALL(43, "撤回好友申请"),
    FRIEND_NEW(50, "新增好友"),
    FRIEND_DEL(51, "删除好友"),
    FRIEND_ONLINE(52, "好友上线"),
    FRIEND_DND(53, "好友免打扰"),
    FRIEND_TOP(54, "好友置顶"),
    GROUP_NEW(60, "加入群聊"),
    GROUP_DEL(61, "退出群聊"),
    GROUP_DND(62, "群免打扰"),
    GROUP_TOP(63, "群置顶"),
    GROUP_ALL_MUTED(64, "全员禁言"),
    GROUP_MEMBER_MUTED(65, "成员禁言"),
    GROUP_MEMBER_UPDATE(66, "群成员变更"),
    GROUP_APPLY_TIP(67, "入群申请"),
    ;

    companion object {
        /**
         * Scans the entries in declaration order; the codes are distinct, so at most one matches.
         * A null code or one without an entry, such as 7 or 150, returns null.
         */
        fun fromCode(code: Int?): MessageType? = entries.firstOrNull { it.code == code }
    }
}
