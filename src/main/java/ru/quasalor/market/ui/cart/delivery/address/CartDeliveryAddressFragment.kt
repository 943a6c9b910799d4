/*
 * Address page of the delivery pager. It holds the address and comment fields and exposes them to
 * the parent fragment. The parent first calls onCreateOrderClicked to mark or clear the address
 * error, then reads addressInfo and goes on only when the address is non-empty. Both members read
 * the view binding, so they need the view to exist.
 */
package ru.quasalor.market.ui.cart.delivery.address

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentCartDeliveryAddressBinding
import ru.quasalor.market.entity.cart.delivery.AddressInfo
import ru.quasalor.market.presentation.cart.delivery.address.CartDeliveryAddressPresenter
import ru.quasalor.market.presentation.cart.delivery.address.CartDeliveryAddressView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.clearError

class CartDeliveryAddressFragment : BaseFragment(R.layout.fragment_cart_delivery_address),
  CartDeliveryAddressView {

  @InjectPresenter
  lateinit var presenter: CartDeliveryAddressPresenter

  @ProvidePresenter
  fun providePresenter() = scope.getInstance(CartDeliveryAddressPresenter::class.java)

  private val binding by viewBinding(FragmentCartDeliveryAddressBinding::bind)

  fun onCreateOrderClicked() {
    if (binding.editAddress.text.toString().isEmpty())
      binding.tilAddress.error = getString(R.string.address_order_error)
    else
      binding.tilAddress.clearError()
  }

  /**
   * A new AddressInfo is built on each read from the current field text. pickupPoint stays null
   * here, unlike on the pickup page, where a point is required.
   */
  val addressInfo
    get() = AddressInfo(
      address = binding.editAddress.text.toString(),
      comment = binding.editComment.text.toString(),
      pickupPoint = null
    )

  companion object {

    fun getInstance() = CartDeliveryAddressFragment()
  }
}
