/*
 * A single Function0 whose work is chosen by kind; CustomTextPaint passes kind 0 to derivedStateOf
 * so that the shader is built from the brush and size only when the state is read.
 */
package app.text

import graphics.ShaderBrush
import layout.LayoutNodeDelegate

/** kind 为 0 时由画刷按尺寸创建着色器；其他取值把该值交给节点处理并返回 Unit。 */
class ShaderLambda(private val kind: Int, private val brush: Any, private val size: Long) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> (brush as ShaderBrush).createShader(size)
        else -> {
            val node = (brush as LayoutNodeDelegate).outerNode().lookaheadNode()!!
            node.measure(size)
            Unit
        }
    }
}
