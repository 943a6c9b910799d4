/*
 * Loads the promotion list once, on first view attach, and drives the list screen: progress shows
 * while the interactor's request runs, the result or an error message goes to the view state, and
 * a tapped promotion opens its own screen through the flow router.
 */
package ru.quasalor.market.presentation.catalog.promotion.list

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.Screens
import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.model.interactor.PromotionInteractor
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

/**
 * Points Moxy at the hand-written view state class in this package.
 */
@InjectViewState(value = `PromotionListView$$State`::class)
class PromotionListPresenter @Inject constructor(
    private val promotionInteractor: PromotionInteractor,
    private val router: FlowRouter,
    private val errorHandler: ErrorHandler
) : BasePresenter<PromotionListView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadPromotions()
    }

    fun onPromotionClicked(item: Promotion) = router.navigateTo(Screens.PromotionScreen(item))
    fun onBackPressed() = router.exit()

    private fun loadPromotions() {
        promotionInteractor.getPromotionList()
                .doOnSubscribe { viewState.showProgress(true) }
                .doAfterTerminate { viewState.showProgress(false) }
                .subscribe({
                    viewState.showPromotionList(it)
                }, {
                    errorHandler.proceed(it, viewState::showMessage)
                })
                .also { connect(it) }
    }
}
