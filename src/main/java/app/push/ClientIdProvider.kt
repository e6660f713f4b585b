package app.push

/**
 * Where CidReporter's report loop reads the cid to report; null or blank means not ready yet.
 */
interface ClientIdProvider {
    fun getClientId(): String?
}
