package app.di.modules

import okhttp3.OkHttpClient

/**
 * Provides the WebSocket's OkHttpClient: only the logging interceptor, no auth header (the token
 * goes in the LOGIN frame).
 */
object NetworkModule {
    fun provideLoggingClient(httpClientBuilder: HttpClientBuilder): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(httpClientBuilder)
            .build()
}
