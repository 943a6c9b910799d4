/*
 * Declares the region picker's view commands. The interface-level AddToEndSingle strategy covers
 * the list and the save progress, so both are replayed after re-creation, while the result and
 * messages are overridden to run once.
 */
package ru.quasalor.market.presentation.common.region

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.common.Region

@StateStrategyType(AddToEndSingleStrategy::class)
interface RegionView : MvpView {

    fun showRegionList(items: List<Region>)

    fun showSaveRegionProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setResult(region: Region)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
