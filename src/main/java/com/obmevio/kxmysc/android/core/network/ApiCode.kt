/*
 * Groups three named integer result-code constants for comparison with response codes.
 */
package com.obmevio.kxmysc.android.core.network

object ApiCode {
    const val OK = 200
    const val UNAUTHORIZED = 400
    const val TOKEN_EXPIRED = 401
}
