package push

/**
 * Holds the push client id (cid) the SDK assigned, or null when there is none or it was dropped at
 * logout. Written from the SDK callbacks and the polling, read when the cid is reported.
 */
class PushClientIdHolder {
    @Volatile
    var clientId: String? = null

    fun update(cid: String?) {
        clientId = cid
    }
}
