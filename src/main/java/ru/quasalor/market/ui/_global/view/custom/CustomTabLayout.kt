package ru.quasalor.market.ui._global.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.tabs.TabLayout

/**
 * A TabLayout whose tab labels are set as a list of variants.
 */
class CustomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val tabLayout = TabLayout(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }

    fun setVariants(variants: List<String>) {
        variants.forEachIndexed { index, variant ->
            (tabLayout.getTabAt(index) ?: tabLayout.newTab().also { tabLayout.addTab(it) }).text = variant
        }
    }
}
