/*
 * Builds the Retrofit used by the regular API services from the shared client and Moshi, with
 * paths resolved against the configured API base URL.
 */
package app.di.modules

import app.network.NetworkConfig
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Provides the Retrofit of every API but uploads, on apiBaseUrl.
 */
object ApiRetrofitModule {
    /**
     * Retrofit rejects a base URL that does not end in a slash; MiscModule appends one when it is
     * missing.
     */
    fun provideRetrofit(client: OkHttpClient, moshi: Moshi, config: NetworkConfig): Retrofit =
        Retrofit.Builder()
            .baseUrl(config.apiBaseUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
}
