/*
 * Declares the contract picker's view commands; the interface-level AddToEndSingle strategy covers
 * the list, while messages override it with OneExecution so they appear only once.
 */
package ru.quasalor.market.presentation.common.contract

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.account.Contract

@StateStrategyType(AddToEndSingleStrategy::class)
interface ContractView : MvpView {

    fun showContractList(items: List<Contract>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
