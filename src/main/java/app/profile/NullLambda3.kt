/*
 * Ignores its RoomMember argument and always returns null, whether or not the member is null.
 */
package app.profile

object NullLambda3 : (RoomMember?) -> String? {
    override fun invoke(member: RoomMember?): String? {
        return null
    }
}
