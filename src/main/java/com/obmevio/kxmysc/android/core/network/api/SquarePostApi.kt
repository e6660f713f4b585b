/*
 * Declares suspend endpoints for square posts. It covers a feed paged by score and id, publishing
 * a post, toggling a like, and a second paged list filtered by audit status.
 */
package com.obmevio.kxmysc.android.core.network.api

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.dto.SquarePostDto
import com.obmevio.kxmysc.android.core.network.dto.SquarePostLikeDto
import com.obmevio.kxmysc.android.core.network.dto.SquarePostPublishReq
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 广场帖子 API。
 */
interface SquarePostApi {

    /**
     * Paging uses two cursors. Retrofit leaves null query values out, so passing null for both
     * sends a bare request.
     */
    @GET("/square/post/page")
    suspend fun page(
        @Query("lastScore") lastScore: Long?,
        @Query("lastId") lastId: Long?,
    ): ApiResponse<List<SquarePostDto>>

    @POST("/square/post/publish")
    suspend fun publish(@Body req: SquarePostPublishReq): ApiResponse<Any>

    @POST("/square/post/like/{postId}")
    suspend fun toggleLike(@Path("postId") postId: Long): ApiResponse<SquarePostLikeDto>

    /**
     * Here the cursor is non-null, while a null auditStatus is dropped from the query.
     */
    @GET("/square/post/my/page")
    suspend fun myPage(
        @Query("maxPageId") maxPageId: Long,
        @Query("auditStatus") auditStatus: Int?,
    ): ApiResponse<List<SquarePostDto>>
}
