/*
 * Renders the cart pushed by CartMainPresenter. It shows item rows through CartItemAdapterDelegate
 * with a section decoration, the item count, and the total unless a contract applies. It shows
 * either the create-order button or its unavailable twin. Row taps, deletions, create-order and a
 * confirmed back press go to the presenter; the catalog button goes through the parent main
 * fragment.
 */
package ru.quasalor.market.ui.cart.main

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.osome.stickydecorator.ConditionItemDecorator
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentCartMainBinding
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.presentation.cart.main.CartMainPresenter
import ru.quasalor.market.presentation.cart.main.CartMainView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.list.CartItemAdapterDelegate
import ru.quasalor.market.ui._global.list.CartItemSectionDecor
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.ui.main.withMainFragment
import ru.quasalor.market.util.getColor
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible

class CartMainFragment : BaseFragment(R.layout.fragment_cart_main), CartMainView {

    @InjectPresenter
    lateinit var presenter: CartMainPresenter

    @ProvidePresenter
    fun providePresenter(): CartMainPresenter = scope.getInstance(CartMainPresenter::class.java)

    private val binding by viewBinding(FragmentCartMainBinding::bind)

    /**
     * Made once per fragment and reattached each time the view is rebuilt; presenter is read only
     * inside the row callbacks.
     */
    private val adapter by lazy {
        ListDelegationAdapter<List<Any>>(
            CartItemAdapterDelegate({ presenter.onShowProductClicked(it) }, { presenter.onDeleteProductClicked(it) })
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            ConditionItemDecorator(ConditionItemDecorator.Condition { it > 0 }, CartItemSectionDecor(requireContext()))
        )
        binding.buttonCreateOrder.setOnClickListener { presenter.onCreateOrderClicked() }
        // With no parent fragment the tap does nothing.
        binding.buttonGoToCatalog.setOnClickListener { parentFragment?.withMainFragment { it.openCatalog() } }
    }

    /**
     * The items are bound anew each time, as a contract change marks the same cart in place.
     */
    override fun showCart(cart: Cart) = with(binding) {
        // Items are assigned and redrawn before the empty check, so an emptied cart also clears
        // the old rows.
        adapter.items = cart.items
        adapter.notifyDataSetChanged()
        if (cart.items.isEmpty()) {
            viewEmpty.visible()
            viewContent.gone()
            viewCreateOrder.gone()
            // Returns early, so count, total and order buttons keep their last values while
            // hidden.
            return@with
        }
        viewEmpty.gone()
        viewContent.visible()
        viewCreateOrder.visible()
        // With 3 items, the plural form for 3 is chosen and filled with 3.
        textCartCount.text = resources.getQuantityString(R.plurals.plurals_count_items, cart.items.size, cart.items.size)
        // The ruble sign follows cart.total as its string form.
        textTotal.text = "${cart.total} ₽"
        // Under a contract the total block is hidden, as product cards hide prices under a
        // contract.
        if (cart.hasContract) viewTotal.gone() else viewTotal.visible()
        // Exactly one of the two create-order buttons is visible.
        if (cart.isOrderAvailable) {
            buttonCreateOrder.visible()
            buttonCreateOrderUnavailable.gone()
        } else {
            buttonCreateOrder.gone()
            buttonCreateOrderUnavailable.visible()
        }
    }

    override fun showCreateOrderProgress(isVisible: Boolean) =
        if (isVisible) binding.viewCreateOrderProgress.visible() else binding.viewCreateOrderProgress.gone()

    override fun showMessage(message: String) = showSnackMessage(message)

    /**
     * Instead of leaving at once, asks whether to close the application, and only the positive
     * answer reaches the presenter.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.close_application))
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.yes)) { _, _ -> presenter.onBackPressed() }
            .create()
            .apply {
                // Button colors are set in the show listener because the dialog's buttons exist
                // only once it is shown.
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getColor(R.color.colorToCatalog))
                    getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getColor(R.color.colorToOrders))
                }
            }.show()
    }

    companion object {
        fun getInstance() = CartMainFragment()
    }
}
