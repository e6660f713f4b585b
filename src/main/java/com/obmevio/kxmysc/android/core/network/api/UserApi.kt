/*
 * Declares suspend endpoints for the current account and for other users. These cover profile
 * reads and updates, password and phone changes, unregistering, reporting or removing a cid,
 * settings toggles, and lookup by id or name. Toggles pass their value as a query parameter, while
 * multi-field changes send a JSON body.
 */
package com.obmevio.kxmysc.android.core.network.api

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.dto.ChangePhoneRequest
import com.obmevio.kxmysc.android.core.network.dto.ModifyPasswordRequest
import com.obmevio.kxmysc.android.core.network.dto.UserDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface UserApi {

    @GET("/user/self")
    suspend fun self(): ApiResponse<UserDto>

    @PUT("/user/update")
    suspend fun update(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Map<String, Any?>>

    @PUT("/modifyPwd")
    suspend fun modifyPassword(@Body body: ModifyPasswordRequest): ApiResponse<Map<String, Any?>>

    @DELETE("/unregister")
    suspend fun unregister(): ApiResponse<Map<String, Any?>>

    @DELETE("/user/removeCid")
    suspend fun removeCid(): ApiResponse<Map<String, Any?>>

    @POST("/user/reportCid")
    suspend fun reportCid(@Query("cid") cid: String): ApiResponse<Map<String, Any?>>

    @PUT("/user/audioTip")
    suspend fun setAudioTip(@Query("enabled") enabled: Boolean): ApiResponse<Map<String, Any?>>

    @GET("/user/find/{id}")
    suspend fun findById(@Path("id") id: Long): ApiResponse<UserDto>

    @GET("/user/search")
    suspend fun search(@Query("name") name: String): ApiResponse<List<UserDto>>

    @PUT("/user/manualApprove")
    suspend fun setManualApprove(@Query("enabled") enabled: Boolean): ApiResponse<Map<String, Any?>>

    // === 自己改手机号 ===
    @PUT("/user/changePhone")
    suspend fun changePhone(@Body body: ChangePhoneRequest): ApiResponse<Map<String, Any?>>
}
