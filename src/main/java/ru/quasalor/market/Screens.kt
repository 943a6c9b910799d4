package ru.quasalor.market

import androidx.fragment.app.Fragment
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.ui.catalog.product.detail.ProductDetailsFragment
import ru.quasalor.market.ui.catalog.product.list.ProductListFragment
import ru.quasalor.market.ui.catalog.promotion.detail.PromotionDetailFragment
import ru.quasalor.market.ui.catalog.promotion.list.PromotionListFragment
import ru.quasalor.market.ui.catalog.subcategory.SubcategoryFragment
import ru.quasalor.market.ui.splash.SplashFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

object Screens {

    object SplashScreen : SupportAppScreen() {
        override fun getFragment() = SplashFragment.getInstance()
    }

    class SubcategoryScreens(private val category: Category) : SupportAppScreen() {
        override fun getFragment() = SubcategoryFragment.getInstance(category)
    }

    class ProductListScreen(
        private val category: Category,
        private val filter: ProductFilterResponse?
    ) : SupportAppScreen() {
        override fun getFragment() = ProductListFragment.getInstance(category, filter)
    }

    /**
     * The filter screen comes with the filters' issue.
     */
    class FilterScreen(
        val category: Category,
        val filter: ProductFilterResponse?,
        val target: Fragment?
    ) : SupportAppScreen()

    class ProductDetailsScreen(private val product: ProductShort) : SupportAppScreen() {
        override fun getFragment() = ProductDetailsFragment.getInstance(product)
    }

    object PromotionListScreen : SupportAppScreen() {
        override fun getFragment() = PromotionListFragment.getInstance()
    }

    class PromotionScreen(private val promotion: Promotion) : SupportAppScreen() {
        override fun getFragment() = PromotionDetailFragment.getInstance(promotion)
    }
}
