/*
 * Turns a three-argument callback into navigation on the held NavHostController, casting each
 * positional argument to the type kind implies; it always returns Unit.
 */
package app.profile

import android.net.Uri
import androidx.navigation.NavHostController

// Kind 0 opens a conversation or the system notices, any other kind opens a notice's detail page.
class NoticeRoute(
    val navController: NavHostController,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // A wrong type or a null argument makes these casts throw.
                val conversationId = p1 as String
                val title = p2 as String
                val showAbout = p3 as Boolean
                // When showAbout is true the conversation id and title are ignored.
                if (showAbout) {
                    navController.navigate("profile/sys-notice")
                } else {
                    navController.navigate(
                        Routes.chatRoute(
                            conversationId,
                            title,
                        ),
                    )
                }
            }

            else -> {
                val id = p1 as Long
                val title = p2 as String
                val detailTime = p3 as Long
                // Encoding the title keeps a slash in it from splitting the route path.
                navController.navigate(
                    "profile/sys-notice/detail/$id/${Uri.encode(title)}/$detailTime",
                )
            }
        }
        return Unit
    }
}
