package app.profile

/** The throttled root event FrameCollector sends for a WebSocket tick. */
data object TickEvent
