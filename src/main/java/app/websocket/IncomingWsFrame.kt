package app.websocket

/** 一帧解析后的结构（data 保留原始 Map）。 */
data class IncomingWsFrame(
    val cmd: Int,
    val data: Map<String, Any?>? = null,
)
