/*
 * Adds the fixed offsets to the incoming width and height, limits each result with coerceX or
 * coerceY against the packed size, and lays out at that size through the source's measure scope
 * with no alignment lines.
 */
package app.ui.lambdas

import lazylayout.DisposableHandle
import lazylayout.Source
import units.coerceX
import units.coerceY

// Every [mode] runs the same body.
class OffsetLambda(
    val source: DisposableHandle,
    val size: Long,
    val offsetX: Int,
    val offsetY: Int,
    val mode: Int
) : (Int, Int, (Any?) -> Unit) -> Any? {

    override fun invoke(width: Int, height: Int, callback: (Any?) -> Unit): Any? {
        val x = coerceX(width + offsetX, size)
        val y = coerceY(height + offsetY, size)

        return (source as Source).measureScope.layout(x, y, emptyMap(), callback)
    }
}
