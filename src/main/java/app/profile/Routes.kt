/*
 * Builds navigation route strings from ids and text, and lists the route names of the main tabs
 * and the guide tools. Text segments are URI-encoded, so slashes or spaces in them cannot split
 * the path.
 */
package app.profile

import android.net.Uri

object Routes {
    fun chatRoute(conversationId: String, title: String): String {
        // A blank title becomes "_" so the route keeps its segment count; for example "a b"
        // encodes to "a%20b".
        val encodedTitle = title.takeUnless(String::isBlank)?.let(Uri::encode) ?: "_"
        return "chat/$conversationId/$encodedTitle"
    }

    fun chatHistoryRoute(conversationId: String, title: String): String {
        val encodedTitle = title.takeUnless(String::isBlank)?.let(Uri::encode) ?: "_"
        return "chat/history/$conversationId/$encodedTitle"
    }

    fun groupRoute(groupId: Long): String = "group/$groupId"

    /**
     * There is no placeholder here, and Uri.encode returns null for null, so a null slug gives the
     * segment "null".
     */
    fun policyDocRoute(slug: String?): String = "policy/doc/${Uri.encode(slug)}"

    fun reportRoute(targetId: Long, targetName: String, targetType: Int): String {
        val encodedName = Uri.encode(targetName)
        // The path puts type before id.
        return "report/initiate/$targetType/$targetId/$encodedName"
    }

    fun userRoute(userId: Long): String = "user/$userId"


    /**
     * These hold only fixed route names with no argument segments.
     */
    val mainTabRoutes: Set<String> = setOf(
        "guide/home",
        "square/feed",
        "home",
        "profile/home",
    )
    val guideRoutes: Set<String> = setOf(
        "guide/weekly-report",
        "guide/high-eq",
        "guide/meeting-summary",
        "guide/leave-note",
        "guide/interview-coach",
        "guide/emotion-shred",
        "guide/warm-hollow",
        "guide/food-picker",
        "guide/white-noise",
    )
}
