/*
 * Retrofit suspend calls to file a complaint, fetch one by id and list complaints filtered by
 * status.
 */
package com.obmevio.kxmysc.android.core.network.api

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.dto.ComplaintDto
import com.obmevio.kxmysc.android.core.network.dto.ComplaintInitiateRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * page takes maxPageId and status as query values rather than the current/size pair that
 * GroupApi's paged calls use, and returns a plain list with no page wrapper.
 */
interface ComplaintApi {
    /** 举报目标 */
    @POST("/complaint/initiate")
    suspend fun initiate(@Body body: ComplaintInitiateRequest): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    /** 举报信息 */
    @GET("/complaint/info")
    suspend fun info(@Query("id") id: Long): ApiResponse<ComplaintDto>

    /** 举报分页 */
    @GET("/complaint/page")
    suspend fun page(
        @Query("maxPageId") maxPageId: Long,
        @Query("status") status: Int,
    ): ApiResponse<List<ComplaintDto>>
}
