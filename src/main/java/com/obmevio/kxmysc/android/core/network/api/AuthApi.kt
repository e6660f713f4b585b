/*
 * Retrofit suspend calls for register, login, SMS password reset and token refresh. All four send
 * the header X-No-Auth: 1. Login and refresh both return LoginResponse, so one handler can serve
 * both.
 */
package com.obmevio.kxmysc.android.core.network.api

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.dto.LoginRequest
import com.obmevio.kxmysc.android.core.network.dto.LoginResponse
import com.obmevio.kxmysc.android.core.network.dto.RegisterRequest
import com.obmevio.kxmysc.android.core.network.dto.SmsResetPasswordRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

interface AuthApi {
    @POST("/register")
    @Headers("X-No-Auth: 1")
    suspend fun register(@Body req: RegisterRequest): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    @POST("/login")
    @Headers("X-No-Auth: 1")
    suspend fun login(@Body req: LoginRequest): ApiResponse<LoginResponse>

    @PUT("/resetPwd")
    @Headers("X-No-Auth: 1")
    suspend fun resetPasswordBySms(@Body req: SmsResetPasswordRequest): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    /**
     * The refresh token goes in a request header named refreshToken, not in the body, and the PUT
     * has no body.
     */
    @PUT("/refreshToken")
    @Headers("X-No-Auth: 1")
    suspend fun refreshToken(@Header("refreshToken") refreshToken: String): ApiResponse<LoginResponse>
}
