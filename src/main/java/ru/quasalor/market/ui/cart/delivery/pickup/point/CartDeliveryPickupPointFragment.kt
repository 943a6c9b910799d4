/*
 * Lets the user pick a pickup point from a list or a map, behind loading and error states. The
 * presenter switches the progress and error overlays and calls onPointsLoaded once the points are
 * available. Only then is a two-page pager built and linked to the tab control, so the list and
 * map screens are created after the data exists. The retry, back and hardware-back actions all go
 * to the presenter, which decides what happens next.
 */
package ru.quasalor.market.ui.cart.delivery.pickup.point

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.quasalor.market.R
import ru.quasalor.market.Screens
import ru.quasalor.market.databinding.FragmentCartDeliveryPickupPointBinding
import ru.quasalor.market.presentation.cart.delivery.pickup.point.CartDeliveryPickupPointPresenter
import ru.quasalor.market.presentation.cart.delivery.pickup.point.CartDeliveryPickupPointView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible

class CartDeliveryPickupPointFragment : BaseFragment(R.layout.fragment_cart_delivery_pickup_point),
    CartDeliveryPickupPointView {

    @InjectPresenter
    lateinit var presenter: CartDeliveryPickupPointPresenter

    private val binding by viewBinding(FragmentCartDeliveryPickupPointBinding::bind)

    @ProvidePresenter
    fun providePresenter(): CartDeliveryPickupPointPresenter =
        scope.getInstance(CartDeliveryPickupPointPresenter::class.java)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonErrorRefresh.setOnClickListener { presenter.onRetryLoadClicked() }
        binding.buttonBack.setOnClickListener { onBackPressed() }
        // The labels are set early so the tabs read correctly while points are still loading.
        binding.tabLayout.setVariants(listOf("Список", "Карта"))
    }

    override fun showProgress(isVisible: Boolean) = if (isVisible) {
        binding.viewProgress.visible()
    } else {
        binding.viewProgress.gone()
    }

    override fun showError(isVisible: Boolean) = if (isVisible) {
        binding.viewError.visible()
    } else {
        binding.viewError.gone()
    }

    /**
     * Each call installs a fresh adapter, which creates its own list and map fragments. Page 0 is
     * the list and page 1 the map, matching the label order. Because the pages use
     * childFragmentManager, they belong to this fragment, and with this behavior only the visible
     * page is resumed.
     */
    override fun onPointsLoaded() = with(binding) {
        viewPager.adapter =
            object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                private val fragments = arrayOf(
                    Screens.CartDeliveryPickupPointListScreen.getFragment(),
                    Screens.CartDeliveryPickupPointMapScreen.getFragment()
                )

                override fun getItem(position: Int): Fragment = fragments[position]

                override fun getCount(): Int = fragments.size
            }
        tabLayout.tabLayout.setupWithViewPager(viewPager)
        // setupWithViewPager rebuilds the inner tabs from the adapter, which supplies no page
        // titles, so the labels are applied again after linking.
        tabLayout.setVariants(listOf("Список", "Карта"))
        viewPager.visible()

    }


    override fun showMessage(message: String) = showSnackMessage(message)

    /**
     * The on-screen back button also comes here, so both back paths share the presenter's
     * navigation logic.
     */
    override fun onBackPressed() = presenter.onBackPressed()

    companion object {
        fun getInstance() = CartDeliveryPickupPointFragment()
    }
}
