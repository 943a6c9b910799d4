// Stand-in for the sticky decorator library (com.osome.stickydecorator): a section drawn with a
// drawable across the item's width, just above it.
package com.osome.stickydecorator

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

abstract class VerticalDrawableSectionDecor : SectionDecor {

    abstract fun getDrawable(position: Int, sectionBounds: Rect, child: View): Drawable

    override fun drawSection(canvas: Canvas, position: Int, child: View) {
        val bounds = Rect(child.left, child.top - getSectionHeight(position), child.right, child.top)
        getDrawable(position, bounds, child).apply { setBounds(bounds) }.draw(canvas)
    }
}
