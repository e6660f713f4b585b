/*
 * Declares the Retrofit endpoints for private messages, group messages, system messages and
 * offline acknowledgement. Each endpoint is a suspend function, so callers await it from a
 * coroutine, and each returns an ApiResponse envelope. The private and group calls mirror each
 * other: send, load offline, mark read and recall. Private calls are keyed by friend id and group
 * calls by group id. System messages are addressed by sequence number rather than by id. Many
 * replies are untyped maps, so callers read their fields by key.
 */
package com.obmevio.kxmysc.android.core.network.api

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.dto.GroupMessageSendRequest
import com.obmevio.kxmysc.android.core.network.dto.GroupMessageSendResponse
import com.obmevio.kxmysc.android.core.network.dto.MessageAckRequest
import com.obmevio.kxmysc.android.core.network.dto.PrivateMessageSendRequest
import com.obmevio.kxmysc.android.core.network.dto.PrivateMessageSendResponse
import com.obmevio.kxmysc.android.core.network.dto.SystemMessageContentDto
import com.obmevio.kxmysc.android.core.network.dto.SystemMessageDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.PUT
import retrofit2.http.Query

interface MessageApi {

    // 私聊
    @POST("/message/private/send")
    suspend fun sendPrivate(@Body body: PrivateMessageSendRequest): ApiResponse<PrivateMessageSendResponse>

    /**
     * Offline batches arrive as lists of loose maps rather than a DTO, so field names are only
     * checked at runtime.
     */
    @GET("/message/private/loadOfflineMessage")
    suspend fun loadPrivateOffline(@Query("minId") minId: Long): ApiResponse<List<Map<String, Any?>>>

    @PUT("/message/private/readed")
    suspend fun readPrivate(@Query("friendId") friendId: Long): ApiResponse<Map<String, Any?>>

    /**
     * The id fills the {id} path segment, so a recall is a DELETE sent to a per-message URL with
     * no body.
     */
    @DELETE("/message/private/recall/{id}")
    suspend fun recallPrivate(@Path("id") id: Long): ApiResponse<Map<String, Any?>>

    // 群聊
    @POST("/message/group/send")
    suspend fun sendGroup(@Body body: GroupMessageSendRequest): ApiResponse<GroupMessageSendResponse>

    @GET("/message/group/loadOfflineMessage")
    suspend fun loadGroupOffline(@Query("minId") minId: Long): ApiResponse<List<Map<String, Any?>>>

    @PUT("/message/group/readed")
    suspend fun readGroup(@Query("groupId") groupId: Long): ApiResponse<Map<String, Any?>>

    /**
     * Both ids go as query parameters, and the reply is a bare list of Long values.
     */
    @GET("/message/group/findReadedUsers")
    suspend fun findReadedUsers(
        @Query("groupId") groupId: Long,
        @Query("messageId") messageId: Long,
    ): ApiResponse<List<Long>>

    @DELETE("/message/group/recall/{id}")
    suspend fun recallGroup(@Path("id") id: Long): ApiResponse<Map<String, Any?>>

    // 消息 ACK
    @POST("/message/ack")
    suspend fun ackOffline(@Body body: MessageAckRequest): ApiResponse<Map<String, Any?>>

    // 系统消息
    @GET("/message/system/loadOfflineMessage")
    suspend fun loadSystemOffline(@Query("minSeqNo") minSeqNo: Long): ApiResponse<List<SystemMessageDto>>

    /**
     * This call takes maxSeqNo while loading takes minSeqNo, so system messages are tracked by
     * sequence number rather than message id.
     */
    @PUT("/message/system/readed")
    suspend fun readSystem(@Query("maxSeqNo") maxSeqNo: Long): ApiResponse<Map<String, Any?>>

    @GET("/message/system/content")
    suspend fun systemContent(@Query("id") id: Long): ApiResponse<SystemMessageContentDto>
}
