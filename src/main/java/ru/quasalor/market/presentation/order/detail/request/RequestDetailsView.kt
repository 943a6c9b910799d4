/*
 * Declares the request details screen commands with their Moxy strategies. The message is
 * delivered once and not replayed. Order, region and contract each keep only their latest call,
 * which is replayed to a reattached view.
 */
package ru.quasalor.market.presentation.order.detail.request

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.entity.order.Order

interface RequestDetailsView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrder(order: Order)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRegionSpecifications(region: Region)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showContractSpecifications(contract: Contract)

}
