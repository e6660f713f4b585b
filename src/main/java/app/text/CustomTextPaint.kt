/*
 * Extends the platform TextPaint so that brush, colour, shadow, text decoration, draw style and
 * filter quality are each cached in a field and passed to the underlying paint only when a new
 * value differs from the stored one. Brush handling shares three fields, brush, shaderSize and
 * shaderState, and a null brush or a solid colour always clears all three together. Stroke, shader
 * and filter-quality calls go through a single wrapper around this same paint, which
 * getNativePaint creates on first use and then reuses.
 */
package app.text

import app.profile.OutlinedIconCache
import app.profile.ProfileScreens

import textstyle.TextDecoration

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

import drawing.DrawDefaults
import drawing.DrawStyle
import drawing.Fill
import drawing.Stroke
import geometry.FocusEvent
import geometry.Offset
import graphics.AndroidPaint
import graphics.Brush
import graphics.ColorValue
import graphics.FilterQuality
import graphics.GraphicsPaint
import graphics.PaintingStyle
import graphics.ShaderBrush
import graphics.Shadow
import graphics.SolidColor

/**
 * 缓存画刷、阴影、文字装饰与绘制样式的 TextPaint，仅在值变化时更新底层画笔。
 */
class CustomTextPaint(
    flags: Int,
    density: Float,
) : TextPaint(flags) {

    /**
     * Stays null until getNativePaint is first called, so other code should read it through that
     * method.
     */
    @JvmField var nativePaint: AndroidPaint? = null
    @JvmField var brush: Brush? = null
    /**
     * Holds the derived state that produces the Shader, and setBrush replaces it only when the
     * brush or the size changes.
     */
    @JvmField var shaderState: State<*>? = null
    @JvmField var shaderSize: Offset? = null
    @JvmField var drawStyle: DrawStyle? = null
    @JvmField var textDecoration: TextDecoration = TextDecoration.NONE
    @JvmField var filterQuality: Int = DrawDefaults.DEFAULT_FILTER_QUALITY
    @JvmField var shadow: Shadow = Shadow.NONE

    init {
        this.density = density
    }

    /**
     * Builds the wrapper on the first call and caches it, so every later call returns the same
     * instance.
     */
    fun getNativePaint(): GraphicsPaint = nativePaint ?: AndroidPaint(this).also { nativePaint = it }

    fun setFilterQuality(quality: Int) {
        // Skips the platform call when the requested quality equals the cached one.
        if (FilterQuality.areEqual(quality, filterQuality)) return
        (getNativePaint() as AndroidPaint).setFilterQuality(quality)
        filterQuality = quality
    }

    fun setBrush(newBrush: Brush?, size: Long, alpha: Float) {
        if (newBrush == null) {
            shaderState = null
            brush = null
            shaderSize = null
            super.setShader(null)
        } else if (newBrush is SolidColor) {
            // A solid colour is applied as a plain colour with the alpha folded in, and
            // setColorValue also drops any shader state.
            setColorValue(OutlinedIconCache.withAlpha(newBrush.value, alpha))
        } else if (newBrush is ShaderBrush) {
            // The shader counts as reusable only when the brush is equal and the stored size has
            // the same packed value; a null shaderSize always counts as changed.
            val unchanged = brush == newBrush && shaderSize?.let { Offset.areEqual(it.packedValue, size) } == true
            // 尺寸为该哨兵值时不重建着色器
            if (!unchanged && size != 9205357640488583168L) {
                brush = newBrush
                shaderSize = Offset(size)
                shaderState = derivedStateOf(ShaderLambda(0, newBrush, size))
            }
            // Even when nothing was rebuilt, the current shader (null if none was ever built) and
            // the alpha are applied again on every call.
            val nativePaint = getNativePaint()
            val shader = shaderState?.value as Shader?
            (nativePaint as AndroidPaint).setShader(shader)
            ProfileScreens.setPaintAlpha(this, alpha)
        }
    }

    fun setColorValue(color: Long) {
        // 颜色为特殊值 16 时保持不变
        if (color != 16L) {
            setColor(ColorValue.toArgb(color))
            // Clearing the shader fields means that a later ShaderBrush with the same brush and
            // size is rebuilt instead of being treated as unchanged.
            shaderState = null
            brush = null
            shaderSize = null
            super.setShader(null)
        }
    }

    fun setDrawStyle(style: DrawStyle?) {
        // A null style leaves both the cache and the paint as they are.
        if (style == null) return
        if (style != drawStyle) {
            drawStyle = style
            if (style == Fill) {
                setStyle(Paint.Style.FILL)
            } else if (style is Stroke) {
                val nativePaint = getNativePaint()
                (nativePaint as AndroidPaint).setPaintingStyle(PaintingStyle.STROKE)
                (getNativePaint() as AndroidPaint).setStrokeWidth(style.width)
                (getNativePaint() as AndroidPaint).internalPaint.strokeMiter = style.miter
                (getNativePaint() as AndroidPaint).setStrokeJoin(style.join)
                (getNativePaint() as AndroidPaint).setStrokeCap(style.cap)
                val pathEffect = style.pathEffect
                (getNativePaint() as AndroidPaint).setPathEffect(pathEffect)
            }
        }
    }

    fun setShadow(newShadow: Shadow?) {
        if (newShadow == null) return
        if (newShadow != shadow) {
            shadow = newShadow
            if (newShadow == Shadow.NONE) {
                clearShadowLayer()
            } else {
                val r = shadow.blurRadius
                // A zero blur radius is replaced with the smallest positive float, because a zero
                // radius passed to setShadowLayer removes the shadow layer.
                var radius = if (r == 0.0f) Float.MIN_VALUE else r
                setShadowLayer(radius, FocusEvent.getX(shadow.offset), FocusEvent.getY(shadow.offset), ColorValue.toArgb(shadow.color))
            }
        }
    }

    fun setTextDecoration(decoration: TextDecoration?) {
        if (decoration == null) return
        if (decoration != textDecoration) {
            textDecoration = decoration
            // Underline and strike-through are each set from their own bit, so a decoration that
            // combines both turns both on.
            setUnderlineText(decoration.contains(TextDecoration.UNDERLINE))
            setStrikeThruText(textDecoration.contains(TextDecoration.LINE_THROUGH))
        }
    }
}
