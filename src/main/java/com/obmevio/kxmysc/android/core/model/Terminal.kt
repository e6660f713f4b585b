/*
 * Maps integer terminal codes to enum constants; fromCode returns null for a null or unknown code.
 */
package com.obmevio.kxmysc.android.core.model

enum class Terminal(val code: Int) {
    WEB(0),
    APP(1),
    PC(2),
    ;

    companion object {
        fun fromCode(code: Int?): Terminal? = entries.firstOrNull { it.code == code }
    }
}
