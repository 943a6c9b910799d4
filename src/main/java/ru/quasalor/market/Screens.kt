/*
 * Gathers the app's navigation targets as Cicerone SupportAppScreen descriptors. The router hands
 * them to a navigator, which calls getFragment, or getActivityIntent for QuestionScreen, when the
 * screen is shown. Screens with no arguments are singleton objects. Screens that carry data are
 * classes that keep their arguments and pass them to the fragment's getInstance factory. A few
 * screens link the new fragment to a target fragment with a request code so a result can go back
 * to it. The codes differ per screen, so one receiver can tell them apart.
 */
package ru.quasalor.market

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.ui.cart.delivery.CartDeliveryMainFragment
import ru.quasalor.market.ui.cart.delivery.address.CartDeliveryAddressFragment
import ru.quasalor.market.ui.cart.delivery.pickup.CartDeliveryPickupFragment
import ru.quasalor.market.ui.cart.delivery.pickup.point.CartDeliveryPickupPointFragment
import ru.quasalor.market.ui.cart.delivery.pickup.point.list.CartDeliveryPickupPointListFragment
import ru.quasalor.market.ui.cart.delivery.pickup.point.map.CartDeliveryPickupPointMapFragment
import ru.quasalor.market.ui.cart.main.CartMainFragment
import ru.quasalor.market.ui.catalog.filter.FilterFragment
import ru.quasalor.market.ui.catalog.filter.userfilters.edit.EditUserFilterFragment
import ru.quasalor.market.ui.catalog.main.CatalogMainFragment
import ru.quasalor.market.ui.catalog.product.detail.ProductDetailsFragment
import ru.quasalor.market.ui.catalog.product.list.ProductListFragment
import ru.quasalor.market.ui.catalog.promotion.detail.PromotionDetailFragment
import ru.quasalor.market.ui.catalog.promotion.list.PromotionListFragment
import ru.quasalor.market.ui.catalog.subcategory.SubcategoryFragment
import ru.quasalor.market.ui.common.contract.ContractFragment
import ru.quasalor.market.ui.common.region.RegionFragment
import ru.quasalor.market.ui.contacts.main.ContactsMainFragment
import ru.quasalor.market.ui.contacts.region.ContactsRegionFragment
import ru.quasalor.market.ui.favorite.main.FavoriteMainFragment
import ru.quasalor.market.ui.main.MainFragment
import ru.quasalor.market.ui.order.detail.RequestDetailMainFragment
import ru.quasalor.market.ui.order.detail.orders.OrdersDetailFragment
import ru.quasalor.market.ui.order.detail.request.RequestDetailFragment
import ru.quasalor.market.ui.order.filter.OrderFilterFragment
import ru.quasalor.market.ui.order.main.OrderMainFragment
import ru.quasalor.market.ui.order.payment.PaymentFragment
import ru.quasalor.market.ui.order.transactions.TransactionsFragment
import ru.quasalor.market.ui.profile.email.change.EmailChangeFragment
import ru.quasalor.market.ui.profile.email.change.confirm.EmailChangeConfirmFragment
import ru.quasalor.market.ui.profile.main.ProfileMainFragment
import ru.quasalor.market.ui.profile.recovery.ProfileRecoveryFlowFragment
import ru.quasalor.market.ui.profile.recovery.confirm.ProfileRecoveryConfirmFragment
import ru.quasalor.market.ui.profile.recovery.password.ProfileRecoveryPasswordFragment
import ru.quasalor.market.ui.sign.SignFlowFragment
import ru.quasalor.market.ui.sign.`in`.SignInFragment
import ru.quasalor.market.ui.sign.recovery.confirm.SignRecoveryConfirmFragment
import ru.quasalor.market.ui.sign.recovery.password.SignRecoveryPasswordFragment
import ru.quasalor.market.ui.sign.up.SignUpFragment
import ru.quasalor.market.ui.sign.up.confirm.SignUpConfirmFragment
import ru.quasalor.market.ui.splash.SplashFragment
import ru.quasalor.market.ui.web.WebType
import ru.quasalor.market.ui.web.WebViewFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

object Screens {

    /**
     * Being an object, the same screen instance is reused on every navigation, while getFragment
     * still builds a new SplashFragment on each call.
     */
    object SplashScreen : SupportAppScreen() {
        override fun getFragment() = SplashFragment.getInstance()
    }

    object CatalogMainScreen : SupportAppScreen() {
        override fun getFragment() = CatalogMainFragment.getInstance()
    }

    /**
     * A new instance is needed per category, since the category is fixed at construction and
     * handed to the fragment each time getFragment runs.
     */
    class SubcategoryScreen(private val category: Category) : SupportAppScreen() {
        override fun getFragment() = SubcategoryFragment.getInstance(category)
    }

    class ProductListScreen(
        private val category: Category,
        private val filter: ProductFilterResponse?
    ) : SupportAppScreen() {
        /**
         * The filter may be null and is passed through as is, so an absent filter reaches
         * ProductListFragment unchanged.
         */
        override fun getFragment() = ProductListFragment.getInstance(category, filter)
    }

    /**
     * The applied filter goes back to the target fragment's onActivityResult, request code 1324.
     */
    class FilterScreen(
        private val category: Category,
        private val filter: ProductFilterResponse?,
        private val target: Fragment?
    ) : SupportAppScreen() {
        /**
         * apply returns the fragment itself after setting the target, so getFragment still yields
         * the FilterFragment.
         */
        override fun getFragment() = FilterFragment.getInstance(category, filter).apply {
            // With a null target no target fragment is set at all, so no fragment is linked to
            // receive the result.
            target?.let { setTargetFragment(it, 1324) }
        }
    }

    /**
     * The user's filters after the edit go back to the target fragment's onActivityResult.
     */
    class EditUserFilterScreen(
        private val category: Category,
        private val userFilter: LsrUserProductFilter,
        private val target: Fragment
    ) : SupportAppScreen() {
        /**
         * The target is non-null here, so it is always set; code 1325 differs from FilterScreen's
         * 1324, so a fragment that opens both can tell their results apart in onActivityResult.
         */
        override fun getFragment() = EditUserFilterFragment.getInstance(category, userFilter).apply {
            setTargetFragment(target, 1325)
        }
    }

    class ProductDetailsScreen(private val product: ProductShort) : SupportAppScreen() {
        override fun getFragment() = ProductDetailsFragment.getInstance(product)
    }

    object PromotionListScreen : SupportAppScreen() {
        override fun getFragment() = PromotionListFragment.getInstance()
    }

    /**
     * One instance per promotion, as with categories; the Promotion object is handed to the
     * fragment whole.
     */
    class PromotionScreen(private val promotion: Promotion) : SupportAppScreen() {
        override fun getFragment() = PromotionDetailFragment.getInstance(promotion)
    }

    object SignFlowScreen : SupportAppScreen() {
        /**
         * Builds the fragment with its constructor directly; it is the only screen here that uses
         * no getInstance factory, and it passes no arguments.
         */
        override fun getFragment() = SignFlowFragment()
    }

    object SignInScreen : SupportAppScreen() {
        override fun getFragment() = SignInFragment.getInstance()
    }

    object MainScreen : SupportAppScreen() {
        override fun getFragment() = MainFragment.getInstance()
    }

    /**
     * Both the webType and the url go to WebViewFragment unchanged.
     */
    class WebViewScreen(private val webType: WebType, private val url: String) : SupportAppScreen() {
        override fun getFragment() = WebViewFragment.getInstance(webType, url)
    }

    object ContactsMainScreen : SupportAppScreen() {
        override fun getFragment() = ContactsMainFragment.getInstance()
    }

    class ContactsRegionScreen(private val region: ContactRegion) : SupportAppScreen() {
        override fun getFragment() = ContactsRegionFragment.getInstance(region)
    }

    object SignUpScreen : SupportAppScreen() {
        override fun getFragment() = SignUpFragment.getInstance()
    }

    class SignUpConfirmScreen(private val ttl: Long, private val phone: String) : SupportAppScreen() {
        /**
         * ttl and phone are passed on in that order; SignRecoveryConfirmScreen and
         * ProfileRecoveryConfirmScreen take the same pair, and EmailChangeConfirmScreen takes ttl
         * with an email instead.
         */
        override fun getFragment() = SignUpConfirmFragment.getInstance(ttl, phone)
    }

    /**
     * The picked region goes back to the target fragment's onActivityResult, request code 1.
     */
    class RegionScreen(
        private val region: Region?,
        private val type: Type,
        private val target: Fragment? = null
    ) : SupportAppScreen() {

        /**
         * This Type is nested in RegionScreen and is a separate enum from ContractScreen.Type, so
         * SIGN_IN of one cannot be passed where the other is expected.
         */
        enum class Type { SIGN_IN, SIGN_UP, PROFILE }

        /**
         * region may be null and target defaults to null, so callers that need no result can omit
         * it; code 1 differs from the 1324, 1325 and 35468 used by the other result-returning
         * screens.
         */
        override fun getFragment() = RegionFragment.getInstance(region, type).apply {
            target?.let { setTargetFragment(it, 1) }
        }
    }

    class SignRecoveryPasswordScreen(private val phone: String) : SupportAppScreen() {
        override fun getFragment() = SignRecoveryPasswordFragment.getInstance(phone)
    }

    class SignRecoveryConfirmScreen(private val ttl: Long, private val phone: String) : SupportAppScreen() {
        override fun getFragment() = SignRecoveryConfirmFragment.getInstance(ttl, phone)
    }

    class ContractScreen(private val contract: Contract, private val type: Type) : SupportAppScreen() {

        enum class Type { SIGN_IN, PROFILE, MAIN }

        /**
         * Passes the Contract and one of this screen's own Type values to ContractFragment; no
         * target is set, so this screen links no receiver for a result.
         */
        override fun getFragment() = ContractFragment.getInstance(contract, type)
    }

    object FavoriteMainScreen : SupportAppScreen() {
        override fun getFragment() = FavoriteMainFragment.getInstance()
    }

    object ProfileMainScreen : SupportAppScreen() {
        override fun getFragment() = ProfileMainFragment.getInstance()
    }

    object EmailChangeScreen : SupportAppScreen() {
        override fun getFragment() = EmailChangeFragment.getInstance()
    }

    class EmailChangeConfirmScreen(private val ttl: Long, private val email: String) : SupportAppScreen() {
        override fun getFragment() = EmailChangeConfirmFragment.getInstance(ttl, email)
    }

    /**
     * The password change from the profile runs as its own flow, left by finishFlow.
     */
    class ProfileRecoveryFlowScreen(private val phone: String) : SupportAppScreen() {
        override fun getFragment() = ProfileRecoveryFlowFragment.getInstance(phone)
    }

    class ProfileRecoveryPasswordScreen(private val phone: String) : SupportAppScreen() {
        /**
         * Builds a different fragment from SignRecoveryPasswordScreen with the same phone
         * argument, so the profile and sign-in recovery paths use separate fragments.
         */
        override fun getFragment() = ProfileRecoveryPasswordFragment.getInstance(phone)
    }

    class ProfileRecoveryConfirmScreen(private val ttl: Long, private val phone: String) : SupportAppScreen() {
        override fun getFragment() = ProfileRecoveryConfirmFragment.getInstance(ttl, phone)
    }

    object CartMainScreen : SupportAppScreen() {
        override fun getFragment() = CartMainFragment.getInstance()
    }

    object CartDeliveryMainScreen : SupportAppScreen() {
        override fun getFragment() = CartDeliveryMainFragment.getInstance()
    }

    object CartDeliveryPickupScreen : SupportAppScreen() {
        /**
         * The explicit Fragment return type widens the result, so code calling this object's
         * getFragment directly gets a Fragment, not a CartDeliveryPickupFragment.
         */
        override fun getFragment(): Fragment = CartDeliveryPickupFragment.getInstance()
    }

    object CartDeliveryAddressScreen : SupportAppScreen() {
        override fun getFragment(): Fragment = CartDeliveryAddressFragment.getInstance()
    }

    object CartDeliveryPickupPointScreen : SupportAppScreen() {
        override fun getFragment() = CartDeliveryPickupPointFragment.getInstance()
    }

    object CartDeliveryPickupPointListScreen : SupportAppScreen() {
        override fun getFragment(): Fragment = CartDeliveryPickupPointListFragment.getInstance()
    }

    object CartDeliveryPickupPointMapScreen : SupportAppScreen() {
        override fun getFragment(): Fragment = CartDeliveryPickupPointMapFragment.getInstance()
    }

    object OrderMainScreen : SupportAppScreen() {
        override fun getFragment() = OrderMainFragment.getInstance()
    }

    object OrderFilterScreen : SupportAppScreen() {
        override fun getFragment() = OrderFilterFragment.getInstance()
    }

    object TransactionsScreen : SupportAppScreen() {
        override fun getFragment() = TransactionsFragment.getInstance()
    }

    /**
     * This screen and the two below all take the same Order but build different fragments from it.
     */
    class RequestDetailMainScreen(private val order: Order) : SupportAppScreen() {
        override fun getFragment() = RequestDetailMainFragment.getInstance(order)
    }

    class RequestDetailScreen(private val order: Order) : SupportAppScreen() {
        override fun getFragment() = RequestDetailFragment.getInstance(order)
    }

    class OrdersDetailScreen(private val order: Order) : SupportAppScreen() {
        override fun getFragment() = OrdersDetailFragment.getInstance(order)
    }

    /**
     * The payment's result goes back to the target fragment's onActivityResult, request code 35468.
     */
    class PaymentScreen(private val paymentUrl: String, private val resultTarget: Fragment?) : SupportAppScreen() {
        /**
         * resultTarget may be null, in which case the payment fragment is built with no target.
         */
        override fun getFragment() = PaymentFragment.getInstance(paymentUrl).apply {
            resultTarget?.let { setTargetFragment(it, 35468) }
        }
    }

    /**
     * A question about a request or an order: a mail with its number in the subject.
     */
    class QuestionScreen(val orderId: String, private val orderNumber: String) : SupportAppScreen() {
        /**
         * Overrides getActivityIntent instead of getFragment, so navigating here starts an outside
         * activity rather than adding a fragment.
         */
        override fun getActivityIntent(context: Context): Intent = Intent.createChooser(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.order_question_subject, orderNumber)),
            context.getString(R.string.order_question_title)
        )
    }
}
