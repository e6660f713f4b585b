/*
 * Bundles the readedMembers and unreadMembers lists of MentionCandidateUi into one value.
 */
package app.chat

data class ReadLeafResult(val readedMembers: List<MentionCandidateUi>, val unreadMembers: List<MentionCandidateUi>)
