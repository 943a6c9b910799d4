/*
 * Uses the same presenter class and view contract as the list page, and shows the same
 * PickupPointAdapter rows inside the recycler of fragment_map_stub. No empty view is shown here.
 */
package ru.quasalor.market.ui.cart.delivery.pickup.point.map

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.presentation.cart.delivery.pickup.point.CartDeliveryPickupPointListPresenter
import ru.quasalor.market.presentation.cart.delivery.pickup.point.CartDeliveryPickupPointListView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.list.PickupPointAdapter

/**
 * Stand-in for a map page, as no map library is to be had: the loaded pickup points, listed by
 * address; tapping one does what tapping it in the list does.
 */
class CartDeliveryPickupPointMapFragment : BaseFragment(R.layout.fragment_map_stub),
    CartDeliveryPickupPointListView {

    @InjectPresenter
    lateinit var presenter: CartDeliveryPickupPointListPresenter

    /**
     * Taken from this fragment's scope, which BaseFragment opens under the parent's scope before
     * Moxy asks for the presenter.
     */
    @ProvidePresenter
    fun providePresenter(): CartDeliveryPickupPointListPresenter =
        scope.getInstance(CartDeliveryPickupPointListPresenter::class.java)

    private val adapter by lazy { PickupPointAdapter { presenter.onPointClicked(it) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! fails at once if the layout has no recyclerView.
        view.findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified this picks the fragment's adapter, since a bare adapter inside apply
            // would mean the RecyclerView's own property.
            adapter = this@CartDeliveryPickupPointMapFragment.adapter
        }
    }

    /**
     * Unlike the list page, an empty result just leaves the list blank.
     */
    override fun showPoints(points: List<PickupPoint>) = adapter.show(points)

    companion object {
        fun getInstance() = CartDeliveryPickupPointMapFragment()
    }
}
