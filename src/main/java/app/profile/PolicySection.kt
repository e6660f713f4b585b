/*
 * Holds one policy section: a heading and its ordered paragraphs.
 */
package app.profile

data class PolicySection(val title: String, val paragraphs: List<String>)
