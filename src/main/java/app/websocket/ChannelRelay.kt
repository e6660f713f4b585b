package app.websocket

/** 把 outbox 中的 [WsEvent] 逐个转发到 eventFlow。 */
suspend fun ChannelRelay(client : WsClient) {
    // Forwards events one at a time, in the order the outbox yields them.
    for (ev in client.outbox) {
        client.eventFlow.emit(ev)
    }
}
