/*
 * Presenter for one promotion's detail screen: the promotion injected with it is pushed to the
 * view once, when the first view attaches, and back presses end the screen through the flow
 * router.
 */
package ru.quasalor.market.presentation.catalog.promotion.detail

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter

@InjectViewState
class PromotionDetailPresenter @Inject constructor(
    private val promotion: Promotion,
    private val router: FlowRouter
) : BasePresenter<PromotionDetailView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        showPromotion()
    }

    fun onBackPressed() = router.exit()

    private fun showPromotion() {
        viewState.showPromotion(promotion)
    }
}
