/*
 * Loads one group by calling findById with the stored groupId on the view model's groupApi.
 */
package app.profile

class GroupByIdLoader(
    private val holder: GroupRulesViewModel,
    private val groupId: Long
) {
    suspend operator fun invoke() =
        holder.groupApi.findById(groupId)
}
