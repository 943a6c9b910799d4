/*
 * Displays the child categories of one catalog category as a list and passes the user's actions to
 * a Moxy presenter. The category arrives through fragment arguments, is read back by the category
 * property, and is bound into the Toothpick scope in installModules so that objects resolved from
 * that scope can be injected with it. The presenter comes from that scope and reports back through
 * the SubcategoryView methods, which fill the header, the list, the progress view and the
 * messages. onViewCreated sets up appbar elevation, click handlers and the RecyclerView. The
 * adapter is created lazily and belongs to the fragment instance rather than to a single view.
 */
package ru.quasalor.market.ui.catalog.subcategory

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.osome.stickydecorator.ConditionItemDecorator

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.quasalor.market.BuildConfig
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentCatalogSubcategoryBinding
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.presentation.catalog.subcategory.SubcategoryPresenter
import ru.quasalor.market.presentation.catalog.subcategory.SubcategoryView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.list.CategoryAdapter
import ru.quasalor.market.ui._global.list.ItemDividerDecorator
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible

import toothpick.Scope
import toothpick.config.Module

class SubcategoryFragment : BaseFragment(R.layout.fragment_catalog_subcategory), SubcategoryView {

    companion object {

        private const val ARG_CATEGORY = "category"

        /**
         * Always create the fragment through this factory, because the category getter fails when
         * the argument is missing.
         */
        fun getInstance(category: Category): SubcategoryFragment = SubcategoryFragment()
            .apply {
                arguments = bundleOf(
                    ARG_CATEGORY to category
                )
            }
    }

    @InjectPresenter
    lateinit var presenter: SubcategoryPresenter

    private val binding by viewBinding(FragmentCatalogSubcategoryBinding::bind)

    private val adapter by lazy { CategoryAdapter { category -> presenter.onCategoryClicked(category) } }

    /**
     * The arguments are read again on every access. If the bundle is missing, or the value is not
     * a Category, error throws IllegalStateException and names this class.
     */
    private val category: Category
        get() = arguments?.getSerializable(ARG_CATEGORY) as? Category
            ?: error(javaClass.name + " - Category not found")

    /**
     * The category is resolved while this module is built, so the arguments must already hold it
     * when the scope is installed.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            object : Module() {
                init {
                    // The scope holds the instance that was read here. It does not hold a live
                    // view of the arguments.
                    bind(Category::class.java).toInstance(category)
                }
            }
        )
    }

    @ProvidePresenter
    fun providePresenter(): SubcategoryPresenter = scope.getInstance(SubcategoryPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Filters are only available in these flavors
        if (BuildConfig.FLAVOR == "dev" || BuildConfig.FLAVOR == "release2") {
            binding.filtersLayout.visible()
        }

        initAppbar()
        initClickListeners()
        initRecyclerView()
    }

    override fun showCategory(category: Category) {
        // The title is set only when both the parent and its title are non-null. Otherwise
        // textTitle keeps its current text.
        category.parent?.title?.let(binding.textTitle::setText)
        binding.textSubtitle.text = category.title
    }

    override fun showCategoryList(items: List<Category>) {
        adapter.show(items)
        // The list becomes visible only after the first delivery of items, even when that list is
        // empty.
        binding.recyclerView.visible()
    }

    override fun showProgress(isVisible: Boolean) {
        if (isVisible) {
            binding.viewProgress.visible()
        } else {
            binding.viewProgress.gone()
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Elevation follows the scroll position. canScrollVertically(-1) is true once the content is
     * scrolled away from the top, which gives 8f. At the top it gives 0f. Elevation is updated
     * only when a scroll event happens.
     */
    private fun initAppbar() {
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (recyclerView.canScrollVertically(-1)) {
                        binding.viewAppbar.elevation = 8f
                    } else {
                        binding.viewAppbar.elevation = 0f
                    }
                }
            }
        )
    }

    private fun initClickListeners() {
        // The back button goes through onBackPressed, so it behaves the same as the system back
        // and defers to the presenter.
        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.buttonSearch.setOnClickListener { presenter.onSearchClicked() }
        binding.buttonFilterByParameters.setOnClickListener { presenter.onFilterByParametersClicked() }
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SubcategoryFragment.adapter
            addItemDecoration(ConditionItemDecorator(
                object : ConditionItemDecorator.Condition {
                    // Dividers are drawn over every item except the first. Position 0 gives false
                    // and positions 1, 2 and onward give true, so no line appears above the first
                    // row.
                    override fun isForDrawOver(position: Int): Boolean = position > 0
                },
                ItemDividerDecorator(context)
            ))
        }
    }
}
