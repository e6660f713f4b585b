package app.di.modules

import com.obmevio.kxmysc.android.core.network.adapter.ApplyTimeMillisJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Provides the Moshi shared by Retrofit, the WebSocket and the repositories: the applyTime adapter,
 * then Kotlin classes by reflection (there is no generated adapter).
 */
object ConfigModule {
    fun provideDefault(): Moshi = Moshi.Builder()
        .add(ApplyTimeMillisJsonAdapter())
        .addLast(KotlinJsonAdapterFactory())
        .build()
}
