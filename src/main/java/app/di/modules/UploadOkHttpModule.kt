package app.di.modules

import app.network.AuthHeaderInterceptor
import app.network.PathPrefixInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Provides the uploads' OkHttpClient: the same interceptors as the API client, with longer timeouts
 * for files.
 */
object UploadOkHttpModule {
    fun provideOkHttpClient(
        authHeaderInterceptor: AuthHeaderInterceptor,
        pathPrefixInterceptor: PathPrefixInterceptor,
        httpClientBuilder: HttpClientBuilder,
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(pathPrefixInterceptor)
        .addInterceptor(authHeaderInterceptor)
        .addInterceptor(httpClientBuilder)
        .writeTimeout(120, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .build()
}
