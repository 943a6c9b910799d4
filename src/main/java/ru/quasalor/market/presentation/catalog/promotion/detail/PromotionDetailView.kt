/*
 * Declares a single view command that shows a promotion; because it is AddToEndSingle, the last
 * promotion shown is replayed to a re-created view.
 */
package ru.quasalor.market.presentation.catalog.promotion.detail

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.promotion.Promotion

interface PromotionDetailView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPromotion(promotion: Promotion)
}
