/*
 * Shows the user's favorite products as a paged two-column grid, driven by a Moxy presenter taken
 * from the fragment's scope. Taps on items, the sort menu, the catalog button and the back button
 * go to the presenter. The presenter answers through the view methods, which render paging state,
 * the favorites count, messages and the quantity dialog. Android calls onViewCreated before
 * onActivityCreated, so the click and scroll listeners are attached before the grid is
 * initialised; both steps read the view binding. The adapter is built lazily on first use and is
 * then shared by the grid and its span lookup.
 */
package ru.quasalor.market.ui.favorite.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentFavoriteMainBinding
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.catalog.ProductFull
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.favorite.FavoriteMainPresenter
import ru.quasalor.market.presentation.favorite.FavoriteMainView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.list.PaginalAdapter
import ru.quasalor.market.ui._global.list.ProductAdapterDelegate
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.ui.catalog.product.addToCart.ProductAddToCartFragment
import ru.quasalor.market.ui.main.withMainFragment
import ru.quasalor.market.util.getColor
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible

class FavoriteMainFragment : BaseFragment(R.layout.fragment_favorite_main), FavoriteMainView {

    companion object {
        fun getInstance() = FavoriteMainFragment()
    }

    @InjectPresenter
    lateinit var presenter: FavoriteMainPresenter

    /**
     * Moxy calls this to get the presenter, so it is resolved from the scope instead of being
     * constructed here.
     */
    @ProvidePresenter
    fun providePresenter(): FavoriteMainPresenter =
        scope.getInstance(FavoriteMainPresenter::class.java)

    private val binding by viewBinding(FragmentFavoriteMainBinding::bind)

    private val adapter: PaginalAdapter by lazy {
        // Two items count as the same when they are equal under ==, and the adapter's own refresh
        // action asks the presenter for the next page.
        PaginalAdapter(
            refreshAction = { presenter.loadNextPage() },
            itemsSame = { oldItem, newItem -> oldItem == newItem },
            delegate = ProductAdapterDelegate(
                onItemClick = { presenter.onProductClicked(it) },
                // The presenter always receives a copy of the product
                onFavoriteClick = { presenter.onFavoriteClicked(it.copy()) },
                onQuantityItemClick = { product, quantity ->
                    presenter.onUpdateQuantityClicked(product.copy(), quantity)
                },
                onLongItemClick = { presenter.onShowChangeQuantityDialogClicked(it.copy()) }
            )
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The render view's refresh reloads the favorites through refreshWithFavorite, which is
        // separate from the adapter's next-page action.
        binding.paginalRenderView.init(
            refreshAction = { presenter.refreshWithFavorite() },
            adapter = adapter,
            layoutManager = GridLayoutManager(requireContext(), 2).apply {
                // Products take one column, any other item spans the whole row
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // With a span count of 2, products at positions 0 and 1 share the first
                        // row, while a non-product row at position 2 gets span 2 and fills a row
                        // alone.
                        return if (adapter.get(position) is ProductShort) {
                            1
                        } else {
                            2
                        }
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initClickListeners()
        initAppbarElevation()
    }

    override fun showFavoritesCount(count: Int) {
        // A count of zero or below hides the counter, the sort button and the list, and shows only
        // the empty view.
        if (count < 1) {
            binding.textCount.gone()
            binding.buttonSorting.gone()
            binding.paginalRenderView.gone()
            binding.viewEmpty.visible()
        } else {
            binding.textCount.visible()
            binding.buttonSorting.visible()
            binding.paginalRenderView.visible()
            binding.viewEmpty.gone()
            // count is passed twice: once to pick the plural form and once as the format argument,
            // so 3 selects the form for three and prints 3.
            binding.textCount.text =
                resources.getQuantityString(R.plurals.plurals_count_items, count, count)
        }
    }

    override fun renderPaginatorState(state: Paginator.State) {
        binding.paginalRenderView.render(state)
    }

    override fun showMessage(message: String) = showSnackMessage(message)

    override fun showChangeQuantityDialog(productShort: ProductShort, productFull: ProductFull) {
        // The dialog is added under this tag to the child fragment manager, so it belongs to this
        // fragment.
        ProductAddToCartFragment.getInstance(productShort, productFull)
            .show(childFragmentManager, "ProductAddToCartFragment")
    }

    /**
     * Back does not leave at once: a confirmation dialog is shown, and only the positive button
     * hands the event to the presenter, while cancel or an outside tap just closes the dialog.
     */
    override fun onBackPressed() {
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

        // Button colours are set in the show listener because AlertDialog only creates its buttons
        // once the dialog is shown.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(getColor(R.color.colorToCatalog))
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(getColor(R.color.colorToOrders))
        }

        dialog.show()
    }

    private fun initClickListeners() {
        binding.buttonSorting.setOnClickListener {
            showPopupMenu()
        }

        binding.buttonGoToCatalog.setOnClickListener {
            // When there is no parent fragment, the click does nothing.
            parentFragment?.withMainFragment { it.openCatalog() }
        }
    }

    private fun showPopupMenu() {
        val menu = PopupMenu(context, binding.buttonSorting)

        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.sort_price_asc -> presenter.onSortingClicked(
                    SortConditionType.PRICE, SortDirectionType.ASC
                )
                R.id.sort_price_desc -> presenter.onSortingClicked(
                    SortConditionType.PRICE, SortDirectionType.DESC
                )
                R.id.sort_title_asc -> presenter.onSortingClicked(
                    SortConditionType.TITLE, SortDirectionType.ASC
                )
                R.id.sort_title_desc -> presenter.onSortingClicked(
                    SortConditionType.TITLE, SortDirectionType.DESC
                )
            }
            // The button label takes the title of whichever item was chosen, even when its id
            // matches no sort branch.
            binding.buttonSorting.text = item.title
            // Returning false reports the click as not consumed.
            return@setOnMenuItemClickListener false
        }

        // The listener is set before inflating and showing, so it is in place for the first
        // selection.
        menu.inflate(R.menu.popup_product_sort_menu)
        menu.show()
    }

    private fun initAppbarElevation() {
        binding.paginalRenderView.recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is true once the list has moved down from its top, so
                // the app bar gets an 8 elevation then and lies flat at the top.
                if (recyclerView.canScrollVertically(-1)) {
                    binding.appbar.elevation = 8f
                } else {
                    binding.appbar.elevation = 0f
                }
            }
        })
    }
}
