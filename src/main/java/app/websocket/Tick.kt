package app.websocket

/**
 * A tick on the event stream; FrameCollector answers it with a throttled session notice
 * (RtcNotice.Default).
 */
data object Tick : WsEvent
