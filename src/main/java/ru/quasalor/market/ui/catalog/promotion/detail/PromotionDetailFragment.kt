/*
 * Shows one promotion that is passed in the arguments and bound into the fragment's scope, so
 * PromotionDetailPresenter can be built from it. The presenter then calls showPromotion to fill
 * the screen. The back button and system back both go to the presenter.
 */
package ru.quasalor.market.ui.catalog.promotion.detail

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentPromotionDetailBinding
import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.presentation.catalog.promotion.detail.PromotionDetailPresenter
import ru.quasalor.market.presentation.catalog.promotion.detail.PromotionDetailView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import toothpick.Scope
import toothpick.config.Module

class PromotionDetailFragment : BaseFragment(R.layout.fragment_promotion_detail), PromotionDetailView {

    @InjectPresenter
    lateinit var presenter: PromotionDetailPresenter

    @ProvidePresenter
    fun providePresenter(): PromotionDetailPresenter = scope.getInstance(PromotionDetailPresenter::class.java)

    private val binding by viewBinding(FragmentPromotionDetailBinding::bind)

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                // requireArguments throws when no arguments were set, so the fragment must be made
                // through getInstance.
                bind(Promotion::class.java).toInstance(requireArguments().getSerializable(ARG_PROMOTION) as Promotion)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonBack.setOnClickListener { onBackPressed() }
    }

    override fun showPromotion(promotion: Promotion) {
        binding.textTitle.text = promotion.title
        // The title fills both the header and the heading above the description.
        binding.textTitlePromo.text = promotion.title
        binding.textDescriptionPromo.text = promotion.description
        // A null or blank image address shows the bundled stub. Otherwise Glide loads the image,
        // tied to that view's lifecycle.
        if (promotion.image.isNullOrBlank()) binding.imagePromo.setImageResource(R.drawable.img_promo_stub)
        else Glide.with(binding.imagePromo).load(promotion.image).into(binding.imagePromo)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    companion object {
        private const val ARG_PROMOTION = "promotion"

        fun getInstance(promotion: Promotion) = PromotionDetailFragment().apply {
            arguments = bundleOf(ARG_PROMOTION to promotion)
        }
    }
}
