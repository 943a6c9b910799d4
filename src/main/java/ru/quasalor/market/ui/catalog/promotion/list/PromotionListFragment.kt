/*
 * Lists promotions in a RecyclerView and forwards taps and back presses to PromotionListPresenter.
 * The presenter pushes the list, progress state and messages back through the view methods.
 */
package ru.quasalor.market.ui.catalog.promotion.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentPromotionListBinding
import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.presentation.catalog.promotion.list.PromotionListPresenter
import ru.quasalor.market.presentation.catalog.promotion.list.PromotionListView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.list.PromotionListAdapterDelegate
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible

class PromotionListFragment : BaseFragment(R.layout.fragment_promotion_list), PromotionListView {

    @InjectPresenter
    lateinit var presenter: PromotionListPresenter

    @ProvidePresenter
    fun providePresenter(): PromotionListPresenter = scope.getInstance(PromotionListPresenter::class.java)

    private val binding by viewBinding(FragmentPromotionListBinding::bind)

    /**
     * Lazy, so one adapter lives as long as the fragment and is reattached when the view is
     * rebuilt. A tapped promotion is passed to the presenter.
     */
    private val adapter by lazy {
        ListDelegationAdapter<List<Any>>(PromotionListAdapterDelegate { presenter.onPromotionClicked(it) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun showPromotionList(items: List<Promotion>) {
        // The whole list is replaced and every row is redrawn, with no item diffing.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun showProgress(isVisible: Boolean) {
        if (isVisible) binding.viewProgress.visible() else binding.viewProgress.gone()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    companion object {
        fun getInstance() = PromotionListFragment()
    }
}
