/*
 * Pairs a command with an optional key-value payload as a WsEvent.
 */
package app.websocket

import com.obmevio.kxmysc.android.core.model.IMCmdType

data class Frame(val cmd: IMCmdType, val data: Map<String, Any?>?) : WsEvent
