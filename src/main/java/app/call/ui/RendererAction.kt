/*
 * Kinds 0 and 3 create a renderer from a Context and bind it as remote or local. Kinds 1 and 4
 * pass a renderer to releaseRenderer, and kind 2 and the default rebind an existing renderer.
 */
package app.call.ui

import android.content.Context
import org.webrtc.SurfaceViewRenderer

// 远端/本地 SurfaceViewRenderer 的创建、解绑与重新绑定回调，按 kind 区分。
internal class RendererAction(
    private val host: CallViewModel,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Each branch casts p1 to the type it needs, so the wrong argument type throws; any kind
        // above 4 takes the local rebind branch.
        return when (kind) {
            0 -> {
                val it = p1 as Context
                val renderer = SurfaceViewRenderer(it)
                // The new renderer is returned so the caller receives the created view, while the
                // release and rebind branches return Unit.
                host.bindRemoteRenderer(renderer); renderer
            }
            1 -> {
                val r = p1 as SurfaceViewRenderer
                host.releaseRenderer(r); Unit
            }
            2 -> {
                val r = p1 as SurfaceViewRenderer
                host.bindRemoteRenderer(r); Unit
            }
            3 -> {
                val it = p1 as Context
                val renderer = SurfaceViewRenderer(it)
                host.bindLocalRenderer(renderer); renderer
            }
            4 -> {
                val r = p1 as SurfaceViewRenderer
                host.releaseRenderer(r); Unit
            }
            else -> {
                val r = p1 as SurfaceViewRenderer
                host.bindLocalRenderer(r); Unit
            }
        }
    }
}
