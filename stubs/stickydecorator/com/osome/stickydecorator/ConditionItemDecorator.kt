// Stand-in for the sticky decorator library (com.osome.stickydecorator), which no registry serves:
// the two classes the app names, drawing a section (a divider) above the items a condition picks.
package com.osome.stickydecorator

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ConditionItemDecorator(
    private val condition: Condition,
    private val decor: SectionDecor
) : RecyclerView.ItemDecoration() {

    fun interface Condition {
        fun isForDrawOver(position: Int): Boolean
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && condition.isForDrawOver(position)) {
            outRect.top = decor.getSectionHeight(position)
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && condition.isForDrawOver(position)) {
                decor.drawSection(canvas, position, child)
            }
        }
    }
}

/** A section drawn above an item. */
interface SectionDecor {
    fun getSectionHeight(position: Int): Int
    fun drawSection(canvas: Canvas, position: Int, child: View)
}
