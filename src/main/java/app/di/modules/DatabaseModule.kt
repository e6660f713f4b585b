package app.di.modules

import android.content.Context
import androidx.room.Room
import com.obmevio.kxmysc.android.core.database.KxAppDatabase

/**
 * Builds the app's Room database. Each call builds a new instance; the component that calls it
 * keeps the single one the app uses.
 */
object DatabaseModule {
    fun provideDatabase(context: Context): KxAppDatabase =
        Room.databaseBuilder(context, KxAppDatabase::class.java, "kx_app.db").build()
}
