/*
 * Retrofit suspend calls for groups: listing, searching, fetching and creating or changing a
 * group, invites, join codes and join requests, members and managers, group settings and the
 * pinned message. Most writes send a Map<String, Any?> body, so entries may hold null. Most calls
 * return an ApiResponse with an untyped map payload. create, modify and findById return a
 * GroupDto, and the two join-request lists return a page wrapper.
 */
package com.obmevio.kxmysc.android.core.network.api

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.dto.GroupApplyDto
import com.obmevio.kxmysc.android.core.network.dto.GroupDto
import com.obmevio.kxmysc.android.core.network.dto.GroupMemberDto
import com.obmevio.kxmysc.android.core.network.dto.PageResultDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface GroupApi {
    @GET("/group/list")
    suspend fun list(): ApiResponse<List<GroupDto>>

    @GET("/group/search")
    suspend fun search(@Query("keyword") keyword: String): ApiResponse<List<GroupDto>>

    @GET("/group/find/{groupId}")
    suspend fun findById(@Path("groupId") groupId: Long): ApiResponse<GroupDto>

    /**
     * create and modify both reply with the full GroupDto, so the caller gets the group as the
     * server now holds it.
     */
    @POST("/group/create")
    suspend fun create(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<GroupDto>

    @PUT("/group/modify")
    suspend fun modify(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<GroupDto>

    @POST("/group/invite")
    suspend fun invite(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    @POST("/group/redeemCode")
    suspend fun redeemCode(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    @POST("/group/apply")
    suspend fun apply(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    @PUT("/group/apply/handle")
    suspend fun handleApply(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    /**
     * Paged by current and size, with the results wrapped in PageResultDto, unlike the unpaged
     * list calls above.
     */
    @GET("/group/apply/list")
    suspend fun applyList(
        @Query("userId") userId: Long,
        @Query("current") current: Long,
        @Query("size") size: Long,
    ): ApiResponse<PageResultDto<GroupApplyDto>>

    /**
     * Same query shape and result type as applyList, at a separate path.
     */
    @GET("/group/apply/processed")
    suspend fun applyProcessed(
        @Query("userId") userId: Long,
        @Query("current") current: Long,
        @Query("size") size: Long,
    ): ApiResponse<PageResultDto<GroupApplyDto>>

    /**
     * dissolve and quit use the same DELETE-with-path-id form and differ only in the endpoint
     * path.
     */
    @DELETE("/group/delete/{groupId}")
    suspend fun dissolve(@Path("groupId") groupId: Long): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    @DELETE("/group/quit/{groupId}")
    suspend fun quit(@Path("groupId") groupId: Long): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    /**
     * version is sent as a query value alongside the group id in the path.
     */
    @GET("/group/members/{groupId}")
    suspend fun members(
        @Path("groupId") groupId: Long,
        @Query("version") version: Long,
    ): ApiResponse<List<GroupMemberDto>>

    @GET("/group/members/search/{groupId}")
    suspend fun searchMembers(
        @Path("groupId") groupId: Long,
        @Query("nickname") nickname: String,
    ): ApiResponse<List<GroupMemberDto>>

    @POST("/group/manager/add")
    suspend fun addManager(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    @HTTP(method = "DELETE", path = "/group/manager/remove", hasBody = true)
    suspend fun removeManager(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    @HTTP(method = "DELETE", path = "/group/members/remove", hasBody = true)
    suspend fun removeMembers(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    /**
     * This call and each PUT through setTop send a map body to its own path and expect only a
     * status envelope back.
     */
    @PUT("/group/muted")
    suspend fun setAllMuted(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    @PUT("/group/memberMuted")
    suspend fun setMemberMuted(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    @PUT("/group/allowInvite")
    suspend fun setAllowInvite(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    @PUT("/group/allowShareCard")
    suspend fun setAllowShareCard(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    @PUT("/group/allowChangeNickName")
    suspend fun setAllowChangeNickName(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    @PUT("/group/allowUploadImage")
    suspend fun setAllowUploadImage(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    @PUT("/group/allowUploadFile")
    suspend fun setAllowUploadFile(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    @PUT("/group/dnd")
    suspend fun setDnd(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    @PUT("/group/top")
    suspend fun setTop(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    /**
     * The group id goes in the path and the message id in the query, so this POST has no body.
     */
    @POST("/group/setTopMessage/{groupId}")
    suspend fun setTopMessage(
        @Path("groupId") groupId: Long,
        @Query("messageId") messageId: Long,
    ): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    /**
     * removeTopMessage and hideTopMessage take only the group id, and only their endpoint paths
     * differ.
     */
    @DELETE("/group/removeTopMessage/{groupId}")
    suspend fun removeTopMessage(@Path("groupId") groupId: Long): ApiResponse<Map<String, @JvmSuppressWildcards Any>>

    @DELETE("/group/hideTopMessage/{groupId}")
    suspend fun hideTopMessage(@Path("groupId") groupId: Long): ApiResponse<Map<String, @JvmSuppressWildcards Any>>
}
