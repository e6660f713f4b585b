/*
 * Maps integer permission codes 0 to 3 onto enum levels; fromCode returns null when the code is
 * null or matches no constant.
 */
package com.obmevio.kxmysc.android.core.model

/** 用户权限枚举 */
enum class UserPermission(val code: Int) {
    NORMAL(0),
    ADVANCED(1),
    VIP(2),
    ADMIN(3),
    ;

    companion object {
        fun fromCode(code: Int?): UserPermission? = entries.firstOrNull { it.code == code }
    }
}
