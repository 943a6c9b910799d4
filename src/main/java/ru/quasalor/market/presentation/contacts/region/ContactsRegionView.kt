/*
 * The region screen's commands: the region list keeps its latest call for replay, while a message
 * is delivered once and not replayed.
 */
package ru.quasalor.market.presentation.contacts.region

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.common.ContactRegion

@StateStrategyType(AddToEndSingleStrategy::class)
interface ContactsRegionView : MvpView {

    fun showRegionList(items: List<ContactRegion>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
