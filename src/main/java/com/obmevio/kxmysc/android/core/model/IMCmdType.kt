package com.obmevio.kxmysc.android.core.model

/**
 * WebSocket command codes of the {cmd, data} envelope. Only FORCE_LOGOUT = 2 is fixed by the server
 * contract; the others are numbered in declaration order, and the replacement server uses the same.
 */
enum class IMCmdType(val code: Int) {
    LOGIN(0),
    HEART_BEAT(1),
    FORCE_LOGOUT(2),
    PRIVATE_MESSAGE(3),
    GROUP_MESSAGE(4),
    SYSTEM_MESSAGE(5),
    RTC_SIGNAL(6),
    ;

    companion object {
        /** Null or unmatched codes return null rather than throwing. */
        fun fromCode(code: Int?): IMCmdType? = entries.firstOrNull { it.code == code }
    }
}
