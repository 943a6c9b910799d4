/*
 * Shows the products of one category as a paged two-column grid, forwards each user action
 * (refresh, next page, sorting, filter, favorite, quantity, back) to a Moxy presenter, and draws
 * whatever state, messages and dialogs the presenter sends back. The category and optional filter
 * travel in the arguments set by getInstance. installModules reads them and binds them into the
 * Toothpick scope from which providePresenter then resolves the presenter. The lazily built
 * adapter is shared by the paged render view and the grid's span lookup, and a filter returned by
 * another screen re-enters through onActivityResult.
 */
package ru.quasalor.market.ui.catalog.product.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.quasalor.market.BuildConfig
import ru.quasalor.market.R
import ru.quasalor.market.compatibility.Optional
import ru.quasalor.market.databinding.FragmentProductListBinding
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFull
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.catalog.product.list.ProductListPresenter
import ru.quasalor.market.presentation.catalog.product.list.ProductListView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.list.PaginalAdapter
import ru.quasalor.market.ui._global.list.ProductAdapterDelegate
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.ui.catalog.product.addToCart.ProductAddToCartFragment
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible

import toothpick.Scope
import toothpick.config.Module

class ProductListFragment : BaseFragment(R.layout.fragment_product_list), ProductListView {

    @InjectPresenter
    lateinit var presenter: ProductListPresenter

    private val binding: FragmentProductListBinding by viewBinding(FragmentProductListBinding::bind)

    /**
     * Throws IllegalStateException when there are no arguments or the category entry is missing or
     * not a Category. The scope module calls this, so a fragment built without getInstance fails
     * when its scope is installed.
     */
    private fun getCategory(): Category {
        val category = arguments?.getSerializable(ARG_CATEGORY) as? Category
        return category ?: throw IllegalStateException("${this.javaClass.name} - Category not found")
    }

    /**
     * Returns null when no filter was passed, including the null entry getInstance stores for an
     * absent filter.
     */
    private fun getFilter(): ProductFilterResponse? {
        return arguments?.getSerializable(ARG_FILTERS) as ProductFilterResponse?
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                bind(Category::class.java).toInstance(getCategory())
                // An absent filter is bound as Optional.empty(), so this Optional binding is
                // always present. It is named by the ProductFilterResponse class from the di
                // package, not the entity class with the same simple name.
                bind(Optional::class.java).withName(ru.quasalor.market.di.ProductFilterResponse::class.java)
                    .toInstance(getFilter()?.let { Optional.of(it) } ?: Optional.empty())
            }
        })
    }

    @ProvidePresenter
    fun providePresenter(): ProductListPresenter = scope.getInstance(ProductListPresenter::class.java)

    /**
     * Favorite and both quantity callbacks hand the presenter a copy of the product rather than
     * the instance the adapter holds, while a product click passes the item as is. The diff
     * callback treats items as the same when they are equal by ==.
     */
    private val adapter: PaginalAdapter by lazy {
        PaginalAdapter(
            { presenter.loadNextPage() },
            { oldItem, newItem -> oldItem == newItem },
            ProductAdapterDelegate(
                { presenter.onProductClicked(it) },
                { product ->
                    presenter.onFavoriteClicked(product.copy())
                },
                { product, newQuantity ->
                    presenter.onUpdateQuantityClicked(product.copy(), newQuantity)
                },
                {
                    presenter.onShowChangeQuantityDialogClicked(it.copy())
                }
            )
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The render view receives the same adapter instance the span lookup reads below, and
        // refreshAction lets it trigger a presenter refresh.
        binding.paginalRenderView.init(
            refreshAction = { presenter.refresh() },
            adapter = adapter,
            layoutManager = GridLayoutManager(requireContext(), 2).apply {
                // Products take one column, every other item spans the full row
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Reads the adapter's current list, so span sizes follow whatever the
                        // latest render put there.
                        val item = adapter.get(position)
                        return if (item is ProductShort) 1 else 2
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filter button is made visible only for the dev and release2 flavors; in any other
        // flavor it keeps its layout visibility.
        if (BuildConfig.FLAVOR == "dev" || BuildConfig.FLAVOR == "release2") {
            binding.buttonFilter.visible()
        }
        initClickListeners()
        initAppbarElevation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1324 with RESULT_OK is handled here: a non-null "filter" extra is
        // applied, while null data or a missing extra does nothing. For example, code 1324 with
        // RESULT_CANCELED falls through to super like any other result.
        if (requestCode == 1324 && resultCode == Activity.RESULT_OK) {
            (data?.getSerializableExtra("filter") as ProductFilterResponse?)?.run {
                presenter.applyFilter(this)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Swaps the filter button icon so it shows whether a filter is currently applied.
     */
    override fun showSelectedFilter(isPresented: Boolean) {
        if (isPresented) {
            binding.buttonFilter.setImageResource(R.drawable.ic_selected_filter)
        } else {
            binding.buttonFilter.setImageResource(R.drawable.ic_filter)
        }
    }

    override fun showCategory(category: Category) {
        // A category without a parent sets the title text to null, leaving only the subtitle
        // visible.
        binding.textTitle.text = category.parent?.title
        binding.textSubtitle.text = category.title
    }

    override fun renderPaginatorState(state: Paginator.State) {
        binding.paginalRenderView.render(state)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * Using childFragmentManager attaches the dialog to this fragment rather than to the activity.
     */
    override fun showChangeQuantityDialog(productShort: ProductShort, productFull: ProductFull) {
        ProductAddToCartFragment.getInstance(productShort, productFull)
            .show(childFragmentManager, "ProductAddToCartFragment")
    }

    /**
     * The toolbar back button and system back both end up in the presenter, which decides what
     * leaving means.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private fun initClickListeners() {
        binding.buttonBack.setOnClickListener {
            onBackPressed()
        }
        binding.buttonSorting.setOnClickListener {
            showPopupMenu()
        }
        binding.buttonFilter.setOnClickListener {
            // The fragment itself is passed, and whatever comes back is read in onActivityResult
            // only under request code 1324.
            presenter.onFilterClicked(this)
        }
    }

    private fun showPopupMenu() {
        val menu = PopupMenu(context, binding.buttonSorting)
        // Each known menu id maps to one condition and direction; an unknown id sends nothing, yet
        // the button text still changes to the item title. Returning false reports the click as
        // not consumed.
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.sort_title_desc ->
                    presenter.onSortingClicked(SortConditionType.TITLE, SortDirectionType.DESC)
                R.id.sort_title_asc ->
                    presenter.onSortingClicked(SortConditionType.TITLE, SortDirectionType.ASC)
                R.id.sort_price_asc ->
                    presenter.onSortingClicked(SortConditionType.PRICE, SortDirectionType.ASC)
                R.id.sort_price_desc ->
                    presenter.onSortingClicked(SortConditionType.PRICE, SortDirectionType.DESC)
            }
            binding.buttonSorting.text = item.title
            false
        }
        menu.inflate(R.menu.popup_product_sort_menu)
        menu.show()
    }

    private fun initAppbarElevation() {
        binding.paginalRenderView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is true once any content is scrolled off the top, so the
                // appbar rises to 8 there and drops to 0 back at the top. It is checked on every
                // scroll event.
                if (recyclerView.canScrollVertically(-1)) {
                    binding.appbar.elevation = 8f
                } else {
                    binding.appbar.elevation = 0f
                }
            }
        })
    }

    companion object {
        private const val ARG_CATEGORY = "category"
        private const val ARG_FILTERS = "filter"

        /**
         * Stores the category and the nullable filter under the same keys that getCategory and
         * getFilter read; a null filter becomes a null entry that reads back as null.
         */
        fun getInstance(
            category: Category,
            productFilterResponse: ProductFilterResponse?
        ): ProductListFragment {
            return ProductListFragment().apply {
                arguments = bundleOf(
                    ARG_CATEGORY to category,
                    ARG_FILTERS to productFilterResponse
                )
            }
        }
    }
}
