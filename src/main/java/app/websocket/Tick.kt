package app.websocket

/**
 * A tick on the event stream; FrameCollector answers it with a throttled TickEvent.
 */
data object Tick : WsEvent
