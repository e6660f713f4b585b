/*
 * Declares multipart upload endpoints for files, images and videos. Callers build the
 * MultipartBody.Part, and each call returns an ApiResponse holding a string or an upload DTO.
 */
package com.obmevio.kxmysc.android.core.network.api

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.dto.UploadImageDto
import com.obmevio.kxmysc.android.core.network.dto.UploadVideoDto
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface UploadApi {
    @Multipart
    @POST("/file/upload")
    suspend fun uploadFile(@Part file: MultipartBody.Part): ApiResponse<String>

    /**
     * Image options travel as query parameters, so only the file goes in the multipart body.
     */
    @Multipart
    @POST("/image/upload")
    suspend fun uploadImage(
        @Part file: MultipartBody.Part,
        @Query("isPermanent") isPermanent: Boolean,
        @Query("thumbSize") thumbSize: Long,
    ): ApiResponse<UploadImageDto>

    @Multipart
    @POST("/video/upload")
    suspend fun uploadVideo(@Part file: MultipartBody.Part): ApiResponse<UploadVideoDto>
}
