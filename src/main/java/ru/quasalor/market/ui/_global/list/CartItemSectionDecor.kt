/*
 * Supplies a single divider drawable and its height to a vertical sticky section decoration.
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

class CartItemSectionDecor(context: Context) : VerticalDrawableSectionDecor() {
    /**
     * The !! throws at construction if img_divider cannot be loaded; this one instance is returned
     * for every section.
     */
    private val dividerDrawable: Drawable = ContextCompat.getDrawable(context, R.drawable.img_divider)!!

    override fun getSectionHeight(position: Int) = 1.toPx()

    override fun getDrawable(position: Int, sectionBounds: Rect, child: View): Drawable = dividerDrawable
}
