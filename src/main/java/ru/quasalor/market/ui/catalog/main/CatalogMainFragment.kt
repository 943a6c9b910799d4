/*
 * Shows catalog categories in a two-column grid and sends clicks, refreshes, retries and search
 * input to the presenter, which drives the list, progress and error views through the
 * CatalogMainView methods. Search text reaches the presenter as a Flowable that emits on every
 * edit of the field and detaches its watcher when cancelled. Pressing back asks for confirmation
 * before the presenter handles it. The app bar gains elevation while the list is scrolled away
 * from its top.
 */
package ru.quasalor.market.ui.catalog.main

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentCatalogMainBinding
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.presentation.catalog.main.CatalogMainPresenter
import ru.quasalor.market.presentation.catalog.main.CatalogMainView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.list.CategoryAdapter
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.ui.main.withMainFragment
import ru.quasalor.market.util.getColor
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.invisible
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible

class CatalogMainFragment : BaseFragment(R.layout.fragment_catalog_main), CatalogMainView {

    @InjectPresenter
    lateinit var presenter: CatalogMainPresenter

    @ProvidePresenter
    fun providePresenter(): CatalogMainPresenter = scope.getInstance(CatalogMainPresenter::class.java)

    private val binding by viewBinding(FragmentCatalogMainBinding::bind)

    /**
     * Lazy and tied to the fragment, so the adapter outlives view recreation; onDestroyView
     * detaches it from the old list.
     */
    private val adapter by lazy { CategoryAdapter { presenter.onCategoryClicked(it) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeToRefresh.apply {
            setColorSchemeResources(R.color.red, R.color.blueDark)
            setOnRefreshListener {
                // The pull spinner stops at once; loading is shown instead by the progress view
                // the presenter controls.
                isRefreshing = false
                presenter.refresh()
            }
        }

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@CatalogMainFragment.adapter
        }
        initAppbarElevation()

        binding.buttonMenu.setOnClickListener { parentFragment?.withMainFragment { openMainMenu() } }
        binding.buttonErrorRetry.setOnClickListener { presenter.refresh() }
        val editSearch = binding.editSearch
        // The Flowable is cold, so the watcher is attached only when the presenter subscribes;
        // LATEST keeps just the newest text if the subscriber lags, and cancelling removes the
        // watcher from this field.
        presenter.initSearchObserving(Flowable.create({ emitter ->
            val watcher = editSearch.doAfterTextChanged { emitter.onNext(it.toString()) }
            emitter.setCancellable { editSearch.removeTextChangedListener(watcher) }
        }, BackpressureStrategy.LATEST))
    }

    override fun onDestroyView() {
        // The kept adapter lets go of the list view that is destroyed.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = null
        super.onDestroyView()
    }

    override fun showCategoryList(items: List<Category>) {
        // Needed because showLoadCategoryProgress hides the list and does not show it again.
        binding.recyclerView.visible()
        adapter.show(items)
    }

    override fun showLoadCategoryProgress(isVisible: Boolean) {
        if (isVisible) {
            // Hiding the progress later leaves the list invisible until showCategoryList runs.
            binding.recyclerView.invisible()
            binding.viewProgress.visible()
        }
        else
            binding.viewProgress.gone()
    }

    override fun showLoadCategoryError(errorMessage: String?) {
        // A null message hides the error block; any other message replaces its text and shows it.
        if (errorMessage != null) {
            binding.textError.text = errorMessage
            binding.viewError.visible()
        }
        else
            binding.viewError.gone()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        // Only the positive button passes the back press to the presenter; cancel and touching
        // outside just close the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.close_application))
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.yes)) { _, _ -> presenter.onBackPressed() }
            .setCancelable(true)
            .create()
            .apply {
                // Colours are set in the show listener because the dialog buttons can be fetched
                // only once the dialog is shown.
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getColor(R.color.colorToCatalog))
                    getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getColor(R.color.colorToOrders))
                }
            }.show()
    }

    // Raises the app bar while the list is scrolled away from the top
    private fun initAppbarElevation() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is true when content lies above the visible area, so the
                // bar sits at 8 while scrolled down and 0 back at the top, checked on every scroll
                // event.
                if (recyclerView.canScrollVertically(-1))
                    binding.viewAppbar.elevation = 8f
                else binding.viewAppbar.elevation = 0f
            }
        })
    }

    companion object {
        fun getInstance(): CatalogMainFragment {
            return CatalogMainFragment()
        }
    }
}
