/*
 * Supplies the divider for list sections through the sticky-decorator library's
 * VerticalDrawableSectionDecor, reusing one drawable loaded from resources for every position.
 */
package ru.quasalor.market.ui._global.list

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat

import com.osome.stickydecorator.VerticalDrawableSectionDecor

import ru.quasalor.market.R
import ru.quasalor.market.util.toPx

class ItemDividerDecorator(context: Context) : VerticalDrawableSectionDecor() {

    private val dividerDrawable: Drawable = ContextCompat.getDrawable(context, R.drawable.divider)!!

    /**
     * Every position gets the same height, 1.toPx(), so all dividers are uniform.
     */
    override fun getSectionHeight(position: Int): Int = 1.toPx()
    override fun getDrawable(position: Int, sectionBounds: Rect, child: View): Drawable = dividerDrawable
}
