/*
 * Shows the paginated order list screen and passes user actions to the Moxy presenter, which calls
 * back through the OrderMainView methods to render paginator state, swap the filter icon, toggle
 * the transactions button and show messages. Click listeners and the app bar scroll shadow are set
 * up in onViewCreated, and the list is set up in onActivityCreated. The list adapter asks the
 * presenter for the next page. A back press asks for confirmation before the presenter acts on it.
 */
package ru.quasalor.market.ui.order.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.osome.stickydecorator.ConditionItemDecorator
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.BuildConfig
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentOrderMainBinding
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.order.main.OrderMainPresenter
import ru.quasalor.market.presentation.order.main.OrderMainView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.list.ItemDividerDecorator
import ru.quasalor.market.ui._global.list.OrderAdapterDelegate
import ru.quasalor.market.ui._global.list.PaginalAdapter
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.getColor
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible

class OrderMainFragment : BaseFragment(R.layout.fragment_order_main), OrderMainView {

    @InjectPresenter
    lateinit var presenter: OrderMainPresenter

    @ProvidePresenter
    fun providePresenter(): OrderMainPresenter {
        // Moxy calls this to create the presenter, so the instance comes from the fragment scope
        // rather than being built here.
        return scope.getInstance(OrderMainPresenter::class.java)
    }

    /**
     * Bound to the fragment view, so it is only usable between view creation and view destruction,
     * which covers every listener and view callback here.
     */
    private val binding: FragmentOrderMainBinding by viewBinding(FragmentOrderMainBinding::bind)

    /**
     * Built lazily on first use, which is the init call in onActivityCreated. Reaching the end of
     * the list triggers presenter.loadNextPage().
     */
    private val adapter by lazy {
        PaginalAdapter(
            { presenter.loadNextPage() },
            { oldItem, newItem -> oldItem == newItem },
            OrderAdapterDelegate { presenter.onOrderClicked(it) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            buttonSorting.setOnClickListener { showPopupMenu() }
            buttonFilter.setOnClickListener { showFilters() }
            buttonTransactions.setOnClickListener { presenter.onTransactionsClick() }
        }
        initAppbarElevation()
        // The filter button is made visible only for the dev and release2 flavors; other flavors
        // keep the visibility set in the layout.
        if (BuildConfig.FLAVOR == "dev" || BuildConfig.FLAVOR == "release2") {
            binding.buttonFilter.visible()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        with(binding) {
            // Swipe refresh goes to presenter.refresh, and view_order_empty is used for the empty
            // state.
            paginalRenderView.init(
                refreshAction = { presenter.refresh() },
                adapter = adapter,
                layoutManager = LinearLayoutManager(requireContext()),
                emptyLayoutId = R.layout.view_order_empty
            )

            // Dividers are drawn above every item except the first one
            paginalRenderView.recyclerView.addItemDecoration(
                ConditionItemDecorator(
                    ConditionItemDecorator.Condition { it > 0 },
                    ItemDividerDecorator(requireContext())
                )
            )

        }


    }

    private fun initAppbarElevation() {
        binding.paginalRenderView.recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is true while the list is scrolled away from the top, so
                // the app bar gets a shadow of 8 only then. It drops back to 0 at the top. Until
                // the first scroll event, the layout's elevation stays in effect.
                if (recyclerView.canScrollVertically(-1)) {
                    binding.viewAppbar.elevation = 8F
                } else {
                    binding.viewAppbar.elevation = 0F
                }
            }
        })
    }

    /*Paginal*/

    override fun renderPaginatorState(state: Paginator.State) {
        binding.paginalRenderView.render(state)
    }

    override fun showSelectedFilter(isPresented: Boolean) {
        // The icon marks whether a filter is currently applied.
        if (isPresented) {
            binding.buttonFilter.setImageResource(R.drawable.ic_selected_filter)
        } else {
            binding.buttonFilter.setImageResource(R.drawable.ic_filter)
        }
    }

    override fun showTransactions() {
        binding.buttonTransactions.visible()
    }

    override fun hideTransactions() {
        binding.buttonTransactions.gone()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        // Cancel and tapping outside both just close the dialog; only the positive button forwards
        // the back press to the presenter.
        val dialog = AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.close_application))
                .setNegativeButton(getString(R.string.cancel)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .setPositiveButton(getString(R.string.yes)) { _, _ ->
                    presenter.onBackPressed()
                }
                .setCancelable(true)
                .create()

        // AlertDialog buttons exist only after the dialog is shown, so their colors are set in the
        // show listener rather than right after create.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(getColor(R.color.colorToCatalog))
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(getColor(R.color.colorToOrders))
        }
        dialog.show()
    }

    private fun showPopupMenu() {
        val menu = PopupMenu(context, binding.buttonSorting)

        // Both menu items sort by date and differ only in direction.
        menu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.sort_date_asc -> presenter.onSortingClicked(
                    SortConditionType.DATE,
                    SortDirectionType.ASC
                )
                R.id.sort_date_desc -> presenter.onSortingClicked(
                    SortConditionType.DATE,
                    SortDirectionType.DESC
                )
            }

            // The button label takes the tapped item's title even when its id matched neither
            // branch, and the listener returns false.
            binding.buttonSorting.text = it.title
            false
        }



        // The menu is inflated and shown on each tap, so each popup is a fresh instance anchored
        // to the sorting button.
        menu.inflate(R.menu.popup_order_sort_menu)
        menu.show()
    }

    private fun showFilters() {
        presenter.onFiltersClick()
    }

    companion object {
        private const val DIALOG_CLOSE = "dialog_close"

        /**
         * Creates a new fragment with no arguments; all state comes from the presenter.
         */
        fun getInstance(): OrderMainFragment =
            OrderMainFragment()
    }
}
