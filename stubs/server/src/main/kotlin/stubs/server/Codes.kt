/*
 * stubs/server — the replacement backend's own copy of the app's wire codes: WebSocket commands
 * (IMCmdType), message types (MessageType) and message states (MessageStatus), with the same
 * numbers as com.obmevio.kxmysc.android.core.model. The server does not depend on the app module.
 */
package stubs.server

object Cmd {
    const val LOGIN = 0
    const val HEART_BEAT = 1
    const val FORCE_LOGOUT = 2
    const val PRIVATE_MESSAGE = 3
    const val GROUP_MESSAGE = 4
    const val SYSTEM_MESSAGE = 5
    const val RTC_SIGNAL = 6
}

object MsgType {
    const val TEXT = 0
    const val IMAGE = 1
    const val FILE = 2
    const val AUDIO = 3
    const val VIDEO = 4
    const val USER_CARD = 5
    const val GROUP_CARD = 6
    const val RECALL = 10
    const val READED = 11
    const val RECEIPT = 12
    const val GROUP_TOP_MESSAGE = 13
    const val LOADING = 20
    const val TIP_TEXT = 21
    const val SQUARE_PRAISE_NOTICE = 30
    const val FRIEND_REQ_APPLY = 40
    const val FRIEND_REQ_APPROVE = 41
    const val FRIEND_REQ_REJECT = 42
    const val FRIEND_REQ_RECALL = 43
    const val FRIEND_NEW = 50
    const val FRIEND_DEL = 51
    const val FRIEND_ONLINE = 52
    const val FRIEND_DND = 53
    const val FRIEND_TOP = 54
    const val GROUP_NEW = 60
    const val GROUP_DEL = 61
    const val GROUP_DND = 62
    const val GROUP_TOP = 63
    const val GROUP_ALL_MUTED = 64
    const val GROUP_MEMBER_MUTED = 65
    const val GROUP_MEMBER_UPDATE = 66
    const val GROUP_APPLY_TIP = 67

    /** Call-signalling types (private 100-109, group 200-210) are relayed, never stored. */
    fun isRtc(type: Int) = type in 100..299
}

object MsgStatus {
    const val PENDING = 0
    const val DELIVERED = 1
    const val READED = 2
    const val RECALL = 3
}
