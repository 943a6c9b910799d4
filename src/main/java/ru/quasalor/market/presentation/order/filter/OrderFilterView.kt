/*
 * The filter screen's commands keep their latest call for replay by default, and messages run
 * once. Paired show and hide methods each keep their own last call, replayed in the order they
 * were made.
 */
package ru.quasalor.market.presentation.order.filter

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.account.LsrAccountValue

@StateStrategyType(AddToEndSingleStrategy::class)
interface OrderFilterView : MvpView {

    fun showProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    fun showOthersAccount(accounts: List<LsrAccountValue>)

    fun hideOthersAccount()

    fun hideAccountLayout()

    fun showAccountLayout()

    fun selectAccount(accountId: String)

    fun selectCancelledStatus()

    fun selectCompletedStatus()

    fun selectCreatedStatus()

    fun selectProcessingStatus()
}
