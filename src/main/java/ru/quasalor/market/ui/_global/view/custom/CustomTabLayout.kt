package ru.quasalor.market.ui._global.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.tabs.TabLayout

/**
 * Tabs labelled with strings; a selected tab is reported by its label.
 */
class CustomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val tabLayout = TabLayout(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }

    /**
     * Labels the tabs in order, adding or removing tabs unless their number already fits (as after
     * setupWithViewPager).
     */
    fun setVariants(variants: List<String>) {
        if (tabLayout.tabCount != variants.size) {
            tabLayout.removeAllTabs()
            variants.forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
        } else {
            variants.forEachIndexed { index, variant -> tabLayout.getTabAt(index)?.text = variant }
        }
    }

    fun setTabSelectedListener(listener: (String) -> Unit) {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = listener(tab.text.toString())
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }
}
