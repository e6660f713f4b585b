package app.di.modules

import app.network.AuthHeaderInterceptor
import app.network.NetworkConfig
import app.network.PathPrefixInterceptor
import okhttp3.OkHttpClient

/**
 * Provides the API's OkHttpClient: the apiBaseUrl path prefix, then the accessToken header, then
 * logging, so the log shows the request as sent.
 */
object ApiOkHttpModule {
    fun provideOkHttpClient(
        config: NetworkConfig,
        authHeaderInterceptor: AuthHeaderInterceptor,
        pathPrefixInterceptor: PathPrefixInterceptor,
        httpClientBuilder: HttpClientBuilder,
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(pathPrefixInterceptor)
        .addInterceptor(authHeaderInterceptor)
        .addInterceptor(httpClientBuilder)
        .build()
}
