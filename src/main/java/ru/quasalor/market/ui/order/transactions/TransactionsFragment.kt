/*
 * Shows the account's payments in a paginated render view driven by a Moxy presenter. The render
 * view calls refresh, and the adapter calls loadNextPage. The presenter pushes Paginator states
 * back through renderPaginatorState and messages through a snackbar. A popup menu picks the date
 * order, hands it to the presenter and labels the sort button with the chosen item. Back presses
 * are left to the presenter.
 */
package ru.quasalor.market.ui.order.transactions

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentTransactionsBinding
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.order.transactions.TransactionsPresenter
import ru.quasalor.market.presentation.order.transactions.TransactionsView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.list.PaginalAdapter
import ru.quasalor.market.ui._global.list.TransactionAdapterDelegate
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.showSnackMessage

/**
 * The account's payments, in pages, by date.
 */
class TransactionsFragment : BaseFragment(R.layout.fragment_transactions), TransactionsView {

    @InjectPresenter
    lateinit var presenter: TransactionsPresenter

    /**
     * Moxy calls this to build the presenter, which is taken from the fragment's DI scope rather
     * than constructed here.
     */
    @ProvidePresenter
    fun providePresenter(): TransactionsPresenter = scope.getInstance(TransactionsPresenter::class.java)

    private val binding by viewBinding(FragmentTransactionsBinding::bind)

    /**
     * Built once, on first use in onViewCreated. The first lambda requests the next page, items
     * are compared by plain equality, and the delegate's click action does nothing.
     */
    private val adapter by lazy {
        PaginalAdapter({ presenter.loadNextPage() }, { oldItem, newItem -> oldItem == newItem }, TransactionAdapterDelegate {})
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.buttonSorting.setOnClickListener { showPopupMenu() }
        binding.paginalRenderView.init(
            refreshAction = { presenter.refresh() },
            adapter = adapter,
            layoutManager = LinearLayoutManager(requireContext())
        )
    }

    override fun renderPaginatorState(state: Paginator.State) = binding.paginalRenderView.render(state)

    override fun showMessage(message: String) = showSnackMessage(message)

    override fun onBackPressed() = presenter.onBackPressed()

    private fun showPopupMenu() {
        PopupMenu(context, binding.buttonSorting).apply {
            setOnMenuItemClickListener {
                // Any item other than the ascending one gives DESC.
                val direction = if (it.itemId == R.id.sort_date_asc) SortDirectionType.ASC else SortDirectionType.DESC
                presenter.onSortingClicked(SortConditionType.DATE, direction)
                // The button shows the picked item's title. Returning false marks the click as not
                // consumed by this listener.
                binding.buttonSorting.text = it.title
                false
            }
            // The menu is inflated before show so its items exist when it appears.
            inflate(R.menu.popup_order_sort_menu)
            show()
        }
    }

    companion object {
        fun getInstance() = TransactionsFragment()
    }
}
