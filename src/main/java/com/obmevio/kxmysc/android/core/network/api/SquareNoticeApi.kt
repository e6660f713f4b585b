/*
 * Declares suspend endpoints for square notices: an unread count, a page fetch and a mark-all-read
 * call, each wrapped in ApiResponse.
 */
package com.obmevio.kxmysc.android.core.network.api

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.dto.SquareNoticeDto
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * 广场通知 API。
 */
interface SquareNoticeApi {

    @GET("/square/notice/unread/count")
    suspend fun unreadCount(): ApiResponse<Int>

    /**
     * Retrofit omits a null query value, so a null lastId sends only size.
     */
    @GET("/square/notice/page")
    suspend fun page(
        @Query("lastId") lastId: Long?,
        @Query("size") size: Int,
    ): ApiResponse<List<SquareNoticeDto>>

    @PUT("/square/notice/read/all")
    suspend fun markAllRead(): ApiResponse<Int>
}
