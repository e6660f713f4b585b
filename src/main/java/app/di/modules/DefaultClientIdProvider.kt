package app.di.modules

import app.network.NetworkConfig
import app.push.ClientIdProvider
import push.PushClientIdHolder

/**
 * The cid to report: a developer overlay from the config when one is set, else the one the push SDK
 * assigned.
 */
class DefaultClientIdProvider(
    private val clientIdHolder: PushClientIdHolder,
    private val config: NetworkConfig,
) : ClientIdProvider {
    override fun getClientId(): String? =
        config.devOverlayPushClientId?.takeIf { it.isNotBlank() } ?: clientIdHolder.clientId
}
