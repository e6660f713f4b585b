/*
 * Suspends on the owner's groupApi.findById for groupId and returns its result.
 */
package app.profile

suspend fun groupFetchById(owner: GroupManageViewModel, groupId: Long) = owner.groupApi.findById(groupId)
