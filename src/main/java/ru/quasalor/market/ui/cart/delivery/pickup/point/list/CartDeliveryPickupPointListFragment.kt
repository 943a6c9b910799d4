/*
 * Lists the pickup points its presenter pushes through CartDeliveryPickupPointListView, and sends
 * a tapped point back to the presenter. The presenter comes from this fragment's dependency scope.
 * The adapter is made lazily and attached in onViewCreated, and showPoints fills it and switches
 * the empty view.
 */
package ru.quasalor.market.ui.cart.delivery.pickup.point.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentCartDeliveryPickupPointListBinding
import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.presentation.cart.delivery.pickup.point.CartDeliveryPickupPointListPresenter
import ru.quasalor.market.presentation.cart.delivery.pickup.point.CartDeliveryPickupPointListView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.list.PickupPointAdapter
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.visible

class CartDeliveryPickupPointListFragment : BaseFragment(R.layout.fragment_cart_delivery_pickup_point_list),
    CartDeliveryPickupPointListView {

    @InjectPresenter
    lateinit var presenter: CartDeliveryPickupPointListPresenter

    /**
     * Reads scope, which BaseFragment.onCreate opens before Moxy calls this.
     */
    @ProvidePresenter
    fun providePresenter(): CartDeliveryPickupPointListPresenter =
        scope.getInstance(CartDeliveryPickupPointListPresenter::class.java)

    private val binding by viewBinding(FragmentCartDeliveryPickupPointListBinding::bind)

    /**
     * Held by the fragment, so the adapter and its items outlive a rebuilt view; the listener
     * reads presenter only when a point is tapped.
     */
    private val adapter by lazy { PickupPointAdapter { presenter.onPointClicked(it) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    override fun showPoints(points: List<PickupPoint>) {
        adapter.show(points)
        // An empty list shows the empty view instead of a blank list.
        if (points.isEmpty()) binding.viewEmpty.visible() else binding.viewEmpty.gone()
    }

    companion object {
        fun getInstance() = CartDeliveryPickupPointListFragment()
    }
}
