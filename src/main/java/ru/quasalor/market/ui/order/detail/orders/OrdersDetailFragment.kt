/*
 * Shows the fact orders of one order as a vertical list. The order comes from the fragment
 * arguments and is bound into the Toothpick scope for the presenter. The presenter fills the list
 * through `showOrders` and toggles the progress view through `showProgress`. Payment and question
 * taps on a row go back to the presenter.
 */
package ru.quasalor.market.ui.order.detail.orders

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentOrdersDetailBinding
import ru.quasalor.market.entity.order.FactOrder
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.presentation.order.detail.orders.OrdersDetailsPresenter
import ru.quasalor.market.presentation.order.detail.orders.OrdersDetailsView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.list.FactOrderAdapterDelegate
import ru.quasalor.market.ui._global.list.FactOrderItemAdapter
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible

import toothpick.Scope
import toothpick.config.Module

class OrdersDetailFragment : BaseFragment(R.layout.fragment_orders_detail), OrdersDetailsView {

    companion object {
        private const val ARG_ORDER = "order"
        fun getInstance(order: Order): OrdersDetailFragment {
            val fragment = OrdersDetailFragment()
            fragment.arguments = bundleOf(ARG_ORDER to order)
            return fragment
        }
    }

    @InjectPresenter
    lateinit var presenter: OrdersDetailsPresenter

    /**
     * Lazy, so the adapter is first built when `initRecyclerView` runs, after the arguments exist.
     * The flag is true only for a non-null, non-empty `contractId`; for example, null or "" gives
     * false. `parentFragment` is read when the tap happens, not when the adapter is built.
     */
    private val adapter by lazy {
        FactOrderItemAdapter(
            FactOrderAdapterDelegate(
                !order.contractId.isNullOrEmpty(),
                { presenter.onPaymentClick(it, parentFragment) },
                { presenter.onQuestionClick(it) }
            )
        )
    }
    private val binding by viewBinding(FragmentOrdersDetailBinding::bind)

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                bind(Order::class.java).toInstance(order)
            }
        })
    }

    /**
     * Same rule as the main fragment: it reads the arguments on every access and throws if they do
     * not hold an `Order`.
     */
    private val order: Order
        get() = (arguments?.getSerializable(ARG_ORDER) as? Order)
            ?: throw IllegalStateException("${javaClass.name} - Order not found")

    @ProvidePresenter
    fun providePresenter(): OrdersDetailsPresenter =
        scope.getInstance(OrdersDetailsPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    override fun showProgress(isVisible: Boolean) {
        if (isVisible) binding.viewProgress.visible()
        else binding.viewProgress.gone()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun showOrders(orders: List<FactOrder>) {
        adapter.show(orders)
    }

    private fun initRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualifier is required because inside `with(recyclerView)` a bare `adapter` would
            // refer to the RecyclerView's own property.
            adapter = this@OrdersDetailFragment.adapter
        }
    }

}
