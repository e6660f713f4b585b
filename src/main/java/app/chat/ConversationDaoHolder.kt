/*
 * Holds one ConversationDao as a public read-only property.
 */
package app.chat

import com.obmevio.kxmysc.android.core.database.dao.ConversationDao

class ConversationDaoHolder(
    val dao: ConversationDao
)
