/*
 * Retrofit suspend call that asks the server to send an SMS code. It carries the X-No-Auth: 1
 * header.
 */
package com.obmevio.kxmysc.android.core.network.api

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.dto.SendSmsCodeRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface CaptchaApi {
    @POST("/captcha/sms/code")
    @Headers("X-No-Auth: 1")
    suspend fun sendSmsCode(@Body req: SendSmsCodeRequest): ApiResponse<Map<String, @JvmSuppressWildcards Any>>
}
