/*
 * Retrofit suspend POST calls to the AI endpoints. Each call sends an untyped map as the JSON body
 * and gets back ApiResponse wrapping AiContentResponse.
 */
package com.obmevio.kxmysc.android.core.network.api

import com.obmevio.kxmysc.android.core.network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface AiApi {
    @POST("/ai/chat")
    suspend fun chat(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResponse<AiContentResponse>

    @POST("/ai/high-eq")
    suspend fun highEq(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResponse<AiContentResponse>

    @POST("/ai/meeting-summary")
    suspend fun meetingSummary(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResponse<AiContentResponse>

    @POST("/ai/weekly-report")
    suspend fun weeklyReport(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResponse<AiContentResponse>

    @POST("/ai/interview-coach")
    suspend fun interviewCoach(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResponse<AiContentResponse>

    @POST("/ai/leave-note")
    suspend fun leaveNote(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResponse<AiContentResponse>
}
