/*
 * Runs the delivery step of checkout: a two-page pager switches between pickup and address entry,
 * with create-order and back buttons below it. On a create-order click, the fragment finds the
 * page being shown, reads its AddressInfo, and hands it to the Moxy presenter only when that
 * page's required input is present. The presenter then drives the view methods here: showProgress,
 * showMessage and showSuccessMessage. The success dialog sends the user to the catalog or to the
 * orders list.
 */
package ru.quasalor.market.ui.cart.delivery

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.Screens
import ru.quasalor.market.databinding.FragmentCartDeliveryMainBinding
import ru.quasalor.market.presentation.cart.delivery.CartDeliveryMainPresenter
import ru.quasalor.market.presentation.cart.delivery.CartDeliveryMainView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.ui.cart.delivery.address.CartDeliveryAddressFragment
import ru.quasalor.market.ui.cart.delivery.pickup.CartDeliveryPickupFragment
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.getColor
import ru.quasalor.market.util.hideKeyboard
import ru.quasalor.market.util.invisible
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible

class CartDeliveryMainFragment : BaseFragment(R.layout.fragment_cart_delivery_main),
  CartDeliveryMainView {

  @InjectPresenter
  lateinit var presenter: CartDeliveryMainPresenter

  /**
   * The presenter instance is taken from this fragment's DI scope.
   */
  @ProvidePresenter
  fun providePresenter() =
    scope.getInstance(CartDeliveryMainPresenter::class.java)

  private val binding by viewBinding(FragmentCartDeliveryMainBinding::bind)

  /**
   * Order matters: index 0 is pickup and index 1 is address. The tab labels and the click branches
   * below rely on it. The pager starts with these instances; once it restores its pages after a
   * recreation it holds others, so the click branches ask the pager for the pages it shows.
   */
  private val fragments = arrayOf(
    Screens.CartDeliveryPickupScreen.fragment,
    Screens.CartDeliveryAddressScreen.fragment
  )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initViewPager()

    binding.buttonCreateOrder.setOnClickListener {
      hideKeyboard()

      // The branches match the positions in fragments: 0 is pickup and 1 is address. Any other
      // position does nothing.
      when (binding.viewPager.currentItem) {
        0 -> {
          // instantiateItem returns the page the adapter already holds for position 0, or builds
          // one through getItem. This yields the live pickup page even after the pager restored
          // its pages. The cast relies on pickup being at index 0.
          val pickupFragment = binding.viewPager.adapter!!.instantiateItem(binding.viewPager, 0) as CartDeliveryPickupFragment
          // A pickup order needs a chosen point; without one a snackbar explains this and the
          // presenter is not called.
          if (pickupFragment.addressInfo.pickupPoint != null)
            presenter.onCreateOrderClicked(pickupFragment.addressInfo)
          else
            showMessage(pickupFragment.getString(R.string.cart_delivery_pickup_need_select_point))
        }
        1 -> {
          val addressFragment = binding.viewPager.adapter!!.instantiateItem(binding.viewPager, 1) as CartDeliveryAddressFragment
          // This runs before the check so the address field shows or clears its error. The order
          // then proceeds only when the address text is non-empty.
          addressFragment.onCreateOrderClicked()

          if (!addressFragment.addressInfo.address.isNullOrEmpty())
            presenter.onCreateOrderClicked(addressFragment.addressInfo)
        }
      }
    }

    binding.buttonBack.setOnClickListener { onBackPressed() }
  }

  override fun onBackPressed() = presenter.onBackPressed()

  private fun initViewPager() = binding.viewPager.run {

    // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed. The state
    // adapter may destroy off-screen pages and recreate them from saved state.
    adapter = object : FragmentStatePagerAdapter(
      childFragmentManager,
      BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
      // The pager asks for at most positions 0 and 1, since getCount returns the array size of 2.
      override fun getItem(position: Int): Fragment {
        return fragments[position]
      }

      override fun getCount(): Int {
        return fragments.size
      }
    }

    // The tab layout is linked to the pager first, and the labels are then passed in the same
    // pickup-then-address order as fragments.
    binding.tabLayoutDeliveryTypes.tabLayout.setupWithViewPager(binding.viewPager)
    binding.tabLayoutDeliveryTypes.setVariants(
      listOf(
      getString(R.string.order_delivery_tab_pickup),
      getString(R.string.order_delivery_on_address)
      )
    )

  }

  /**
   * The create-order button and the progress view are swapped, so only one of them shows at a
   * time.
   */
  override fun showProgress(isVisible: Boolean) {
    if (isVisible) {
      binding.buttonCreateOrder.invisible()
      binding.viewProgress.visible()
    } else {
      binding.buttonCreateOrder.visible()
      binding.viewProgress.gone()
    }
  }

  /**
   * orderNumber is formatted into the title. Because the dialog is not cancelable, back presses
   * and outside taps leave it open, so it closes only through one of the two buttons, each routed
   * to the presenter.
   */
  override fun showSuccessMessage(orderNumber: String) {
    val dialog = AlertDialog.Builder(requireContext())
      .setTitle(getString(R.string.order_create_success_message, orderNumber))
      .setMessage(getString(R.string.order_create_success_description))
      .setNegativeButton(getString(R.string.order_create_action_to_catalog)) { _, _ ->
        presenter.toCatalog()
      }
      .setPositiveButton(getString(R.string.order_create_action_to_orders)) { _, _ ->
        presenter.toOrders()
      }
      .setCancelable(false)
      .create()

    // Button colors are set in the show listener because getButton returns the buttons only after
    // the dialog has been shown.
    dialog.setOnShowListener {
      dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        .setTextColor(getColor(R.color.colorToCatalog))
      dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        .setTextColor(getColor(R.color.colorToOrders))
    }

    dialog.show()
  }

  override fun showMessage(message: String) = showSnackMessage(message)

  companion object {

    fun getInstance() = CartDeliveryMainFragment()
  }
}
