package app.websocket

/** 连接状态变更事件 */
data class StateChanged(val state: ConnState) : WsEvent
