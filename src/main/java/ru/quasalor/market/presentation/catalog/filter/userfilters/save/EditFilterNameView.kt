/*
 * Declares the name dialog's view commands: the save progress is kept as its latest value and
 * replayed to a re-created view, while messages and closing, which carries a message and the
 * LsrUserProductFilter, run only once.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters.save

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.LsrUserProductFilter

interface EditFilterNameView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSaveProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeDialog(message: String, lsrUserProductFilter: LsrUserProductFilter)
}
