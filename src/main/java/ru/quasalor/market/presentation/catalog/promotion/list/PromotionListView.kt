/*
 * Contract for the promotion list screen, whose annotations tell Moxy how to replay each call: the
 * latest list and progress state survive reattachment, and a message is shown only once.
 */
package ru.quasalor.market.presentation.catalog.promotion.list

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.quasalor.market.entity.promotion.Promotion

interface PromotionListView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPromotionList(items: List<Promotion>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
