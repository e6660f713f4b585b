package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import app.ui.groupsearch.getEllipsisLeftOffset
import app.ui.groupsearch.getEllipsisRightOffset

/**
 * Shifts the last line of ellipsized text horizontally by the sum of its
 * left and right ellipsis offsets.
 */
class EllipsisMarginSpan : LeadingMarginSpan {
    // the span only shifts drawing and reserves no margin
    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    override fun drawLeadingMargin(
        c: Canvas?, p: Paint?, x: Int, dir: Int, top: Int,
        baseline: Int, bottom: Int, text: CharSequence?, start: Int,
        end: Int, first: Boolean, l: Layout?
    ) {
        if (l == null || p == null) return

        val line = l.getLineForOffset(start)
        // Only the last line is shifted; ellipsis on earlier lines is ignored.
        if (line != l.lineCount - 1) return
        // Lines without an ellipsis draw unshifted.
        if(l.getEllipsisCount(line) <= 0)return

        val ellipsisLeft = l.getEllipsisLeftOffset(line, p)
        val ellipsisRight = l.getEllipsisRightOffset(line, p)
        val ellipsisOffset = ellipsisLeft + ellipsisRight

        // The shift is the sum of both offsets, and the canvas is only translated when that sum is
        // nonzero.
        if (ellipsisOffset != 0F) c!!.translate(ellipsisOffset, 0F)
    }
}
