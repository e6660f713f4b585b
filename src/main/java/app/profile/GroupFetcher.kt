/*
 * Looks up the group for the fixed groupId through the view model's groupApi when invoked.
 */
package app.profile

class GroupFetcher(
    private val holder: GroupViewModel,
    private val groupId: Long
) {
    suspend operator fun invoke() =
        holder.groupApi.findById(groupId)
}
