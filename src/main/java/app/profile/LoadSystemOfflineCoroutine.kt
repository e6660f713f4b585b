/*
 * Loads offline system messages through messageApi, passing a minimum sequence number of zero.
 */
package app.profile

internal suspend fun MessageViewModel.loadSystemOffline() = messageApi.loadSystemOffline(minSeqNo = 0L)
