package app.message

import com.obmevio.kxmysc.android.core.model.IMCmdType
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

object MessageContentFormatter {
    /**
     * One WebSocket text frame {"cmd": code, "data": data}; a null data is left out.
     */
    fun encodeCommand(moshi: Moshi, cmd: IMCmdType, data: Map<String, Any?>?): String {
        val adapter = moshi.adapter<Map<String, Any?>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        )
        return adapter.toJson(mapOf("cmd" to cmd.code, "data" to data))
    }
}
