/*
 * Fetches an update manifest from a caller-supplied URL and decodes it directly, without an
 * ApiResponse envelope.
 */
package com.obmevio.kxmysc.android.core.network.api

import com.obmevio.kxmysc.android.core.network.dto.AppVersionManifestDto
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface UpdateApi {
    @GET
    @Headers("X-No-Auth: 1")
    suspend fun fetchManifest(@Url url: String): AppVersionManifestDto
}
