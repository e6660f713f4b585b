package app.database.schema

import com.obmevio.kxmysc.android.core.database.KxAppDatabase

/**
 * Gives extension functions such as clearAll one database handle to reach its DAOs.
 */
class DatabaseHolder(
    val database: KxAppDatabase
)
