/*
 * Retrofit suspend calls to add a user to the blacklist, list blacklisted users and remove one.
 */
package com.obmevio.kxmysc.android.core.network.api

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.dto.BlacklistUserDto
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * add and remove pass userId as a query parameter, so neither the POST nor the DELETE carries a
 * body.
 */
interface BlacklistApi {
    /** 加入黑名单 */
    @POST("/blacklist/add")
    suspend fun add(@Query("userId") userId: Long): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    /** 黑名单列表 */
    @GET("/blacklist/list")
    suspend fun list(): ApiResponse<List<BlacklistUserDto>>

    /** 移除黑名单 */
    @DELETE("/blacklist/remove")
    suspend fun remove(@Query("userId") userId: Long): ApiResponse<Map<String, @JvmSuppressWildcards Any>>
}
