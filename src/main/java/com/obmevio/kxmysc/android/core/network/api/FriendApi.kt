/*
 * Retrofit suspend calls for the friend list, friend details, remarks, user search, friend
 * requests, deletion and per-friend do-not-disturb and pin settings. Write calls send either a map
 * body or a single id, and most return an ApiResponse with an untyped map payload.
 */
package com.obmevio.kxmysc.android.core.network.api

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.dto.FriendDto
import com.obmevio.kxmysc.android.core.network.dto.FriendRequestDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * find and delete put the friend id in the path, while approve, reject and recall pass a request
 * id as a query value. search returns only user ids, not profiles. updateRemark and requestApply
 * take maps whose values may be null, and setDnd and setTop take maps with non-null values.
 */
interface FriendApi {
    /** 好友列表 */
    @GET("/friend/list")
    suspend fun list(): ApiResponse<List<FriendDto>>

    /** 详情 */
    @GET("/friend/find/{id}")
    suspend fun find(@Path("id") friendId: Long): ApiResponse<FriendDto>

    /** 改备注 */
    @PUT("/friend/update/remark")
    suspend fun updateRemark(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<FriendDto>

    /** 搜索用户 id 列表 */
    @GET("/friend/search")
    suspend fun search(@Query("keyword") keyword: String): ApiResponse<List<Long>>

    /** 发送好友申请 */
    @POST("/friend/request/apply")
    suspend fun requestApply(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<FriendRequestDto>

    /** 同意 */
    @POST("/friend/request/approve")
    suspend fun requestApprove(@Query("id") id: Long): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    /** 拒绝 */
    @POST("/friend/request/reject")
    suspend fun requestReject(@Query("id") id: Long): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    /** 申请列表 */
    @GET("/friend/request/list")
    suspend fun requestList(): ApiResponse<List<FriendRequestDto>>

    /** 撤回申请 */
    @POST("/friend/request/recall")
    suspend fun requestRecall(@Query("id") id: Long): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    /** 删除好友 */
    @DELETE("/friend/delete/{id}")
    suspend fun delete(@Path("id") friendId: Long): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    /** 免打扰 */
    @PUT("/friend/dnd")
    suspend fun setDnd(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    /** 置顶 */
    @PUT("/friend/top")
    suspend fun setTop(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Map<String, @JvmSuppressWildcards Any>>
}
