package ru.quasalor.market

import androidx.fragment.app.Fragment
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.ui.catalog.main.CatalogMainFragment
import ru.quasalor.market.ui.catalog.product.detail.ProductDetailsFragment
import ru.quasalor.market.ui.catalog.product.list.ProductListFragment
import ru.quasalor.market.ui.catalog.promotion.detail.PromotionDetailFragment
import ru.quasalor.market.ui.catalog.promotion.list.PromotionListFragment
import ru.quasalor.market.ui.catalog.subcategory.SubcategoryFragment
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.ui.contacts.main.ContactsMainFragment
import ru.quasalor.market.ui.contacts.region.ContactsRegionFragment
import ru.quasalor.market.ui.main.MainFragment
import ru.quasalor.market.ui.sign.SignFlowFragment
import ru.quasalor.market.ui.sign.`in`.SignInFragment
import ru.quasalor.market.ui.splash.SplashFragment
import ru.quasalor.market.ui.web.WebType
import ru.quasalor.market.ui.web.WebViewFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

object Screens {

    object SplashScreen : SupportAppScreen() {
        override fun getFragment() = SplashFragment.getInstance()
    }

    object CatalogMainScreen : SupportAppScreen() {
        override fun getFragment() = CatalogMainFragment.getInstance()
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

    object SignFlowScreen : SupportAppScreen() {
        override fun getFragment() = SignFlowFragment()
    }

    object SignInScreen : SupportAppScreen() {
        override fun getFragment() = SignInFragment.getInstance()
    }

    object MainScreen : SupportAppScreen() {
        override fun getFragment() = MainFragment.getInstance()
    }

    class WebViewScreen(private val webType: WebType, private val url: String) : SupportAppScreen() {
        override fun getFragment() = WebViewFragment.getInstance(webType, url)
    }

    object ContactsMainScreen : SupportAppScreen() {
        override fun getFragment() = ContactsMainFragment.getInstance()
    }

    class ContactsRegionScreen(private val region: ContactRegion) : SupportAppScreen() {
        override fun getFragment() = ContactsRegionFragment.getInstance(region)
    }
}
