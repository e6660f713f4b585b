/*
 * Dispatches a two-argument callback on the kind fixed at construction. Kinds 0 to 7 cast target
 * to NavHostController and navigate to a route built from the two arguments. Any other kind treats
 * target as a MutableState<Boolean> flag driven by an Offset. Arguments are cast unchecked, so
 * passing the wrong types for a kind throws ClassCastException.
 */
package app.profile

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.compose.ui.geometry.Offset

class MultiActionHandler(
    private val target: Any,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val userId = p1 as String
                val userName = p2 as String
                // Kind 0 takes a String user id, while kind 3 builds the same "p_" chat route from
                // a Long id.
                val route1 = Routes.chatRoute("p_$userId", userName)
                (target as NavHostController).navigate(route1)
            }
            1 -> {
                val title = p1 as String
                val url = p2 as String
                // Title and url are each Uri-encoded so slashes or spaces in them stay inside
                // their own path segment.
                val route = "policy/" + Uri.encode(title) + "/" + Uri.encode(url)
                (target as NavHostController).navigate(route)
            }
            2 -> {
                val userId = p1 as Long
                val userName = p2 as String
                // The third argument gives the report target type: 1 here for a user, and 2 in
                // kind 6 for a group.
                val route1 = Routes.reportRoute(userId, userName, 1)
                (target as NavHostController).navigate(route1)
            }
            3 -> {
                val userId = p1 as Long
                val userName = p2 as String
                val route1 = Routes.chatRoute("p_$userId", userName)
                (target as NavHostController).navigate(route1)
            }
            4 -> {
                val conversationId = p1 as String
                val conversationTitle = p2 as String
                // Kinds 4 and 5 produce the same history route.
                val route1 = Routes.chatHistoryRoute(conversationId, conversationTitle)
                (target as NavHostController).navigate(route1)
            }
            5 -> {
                val conversationId = p1 as String
                val conversationTitle = p2 as String
                val route1 = Routes.chatHistoryRoute(conversationId, conversationTitle)
                (target as NavHostController).navigate(route1)
            }
            6 -> {
                val groupId = p1 as Long
                val groupName = p2 as String
                val route1 = Routes.reportRoute(groupId, groupName, 2)
                (target as NavHostController).navigate(route1)
            }
            7 -> {
                val groupId = p1 as Long
                val name = p2 as String
                // Group chats use the "g_" prefix, so group 7 opens "g_7".
                val route1 = Routes.chatRoute("g_$groupId", name)
                (target as NavHostController).navigate(route1)
            }
            else -> {
                // p1 is ignored here; only the y component of the Offset in p2 matters.
                val event = p2 as Offset
                val delta = event.y
                val hasScrolled = target as MutableState<Boolean>
                // Negative y sets the flag and y above 6 clears it, while y from 0 to 6 leaves it
                // unchanged. For example, -2 gives true, 10 gives false and 3 keeps the old value.
                if (delta < 0.0f) {
                    hasScrolled.value = true
                } else if (event.y > 6.0f) {
                    hasScrolled.value = false
                }
            }
        }
    }
}
