/*
 * Shows the currently chosen pickup point, or a prompt to choose one, for the cart's delivery
 * step. A Moxy presenter taken from the DI scope drives the screen. A button click goes to that
 * presenter, which answers through showCurrentPoint or showMessage. addressInfo reads the
 * presenter's current point on demand, so it is only valid once Moxy has injected the presenter.
 */
package ru.quasalor.market.ui.cart.delivery.pickup

import android.os.Bundle
import android.view.View

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentCartDeliveryPickupBinding
import ru.quasalor.market.entity.cart.delivery.AddressInfo
import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.presentation.cart.delivery.pickup.CartDeliveryPickupPresenter
import ru.quasalor.market.presentation.cart.delivery.pickup.CartDeliveryPickupView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible

class CartDeliveryPickupFragment : BaseFragment(R.layout.fragment_cart_delivery_pickup),
    CartDeliveryPickupView {

    @InjectPresenter
    lateinit var presenter: CartDeliveryPickupPresenter

    private val binding by viewBinding(FragmentCartDeliveryPickupBinding::bind)

    /**
     * Moxy calls this instead of constructing the presenter itself, so the presenter is resolved
     * from the fragment's scope along with its dependencies.
     */
    @ProvidePresenter
    fun providePresenter(): CartDeliveryPickupPresenter =
        scope.getInstance(CartDeliveryPickupPresenter::class.java)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonSelectPoint.setOnClickListener { presenter.onSelectPointClicked() }
    }


    /**
     * A null point means nothing is chosen yet: the details card is hidden and the button asks to
     * select a point. Otherwise the card is filled and shown, and the button label switches to
     * "change".
     */
    override fun showCurrentPoint(pickupPoint: PickupPoint?) = with(binding) {
        if (pickupPoint != null) {
            viewPickupPointLayout.textPickupPointTitle.text = pickupPoint.title
            viewPickupPointLayout.textPickupPointAddress.text = pickupPoint.address
            viewPickupPointLayout.textPickupPointWorkingHours.text = pickupPoint.workingHours
            textButtonSelectPoint.text = getString(R.string.cart_delivery_pickup_action_change)
            viewPickupPointLayout.viewPickupPoint.visible()
        } else {
            textButtonSelectPoint.text =
                getString(R.string.cart_delivery_pickup_action_select_point)
            viewPickupPointLayout.viewPickupPoint.gone()
        }
    }

    override fun showMessage(message: String) = showSnackMessage(message)

    /**
     * This is rebuilt from the presenter on every read, with the first two fields null and only
     * the pickup point set. Reading it before injection throws, because the presenter is lateinit.
     */
    val addressInfo: AddressInfo
        get() = AddressInfo(null, null, presenter.pickupPoint)


    companion object {
        fun getInstance() = CartDeliveryPickupFragment()
    }
}
