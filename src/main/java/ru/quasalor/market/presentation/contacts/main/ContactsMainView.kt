/*
 * The contacts main screen's commands: progress and the list keep their latest call for a view
 * that attaches again, while a message is shown only once.
 */
package ru.quasalor.market.presentation.contacts.main

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ContactsMainView : MvpView {

    fun showProgress(isVisible: Boolean)

    fun showContactList()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
