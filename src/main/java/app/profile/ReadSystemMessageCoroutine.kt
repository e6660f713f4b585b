/*
 * Suspends on the owner's messageApi.readSystem with lastId and returns its result.
 */
package app.profile

suspend fun readSystemMessage(owner: MessageViewModel, lastId: Long) = owner.messageApi.readSystem(lastId)
