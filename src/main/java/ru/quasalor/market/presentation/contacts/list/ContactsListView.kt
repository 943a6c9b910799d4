/*
 * A contacts list view takes the current region; as the latest call it is replayed to a view that
 * attaches again.
 */
package ru.quasalor.market.presentation.contacts.list

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.common.ContactRegion

@StateStrategyType(AddToEndSingleStrategy::class)
interface ContactsListView : MvpView {

    fun showCurrentRegion(contactRegion: ContactRegion)
}
