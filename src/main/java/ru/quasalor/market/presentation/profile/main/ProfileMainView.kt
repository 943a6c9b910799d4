/*
 * Commands the profile screen's presenter sends to its view: contract, account, name fields,
 * whether editing is allowed, and the save button and progress states. Under Moxy's
 * AddToEndSingleStrategy, the last call of each command is kept and replayed when a view
 * reattaches.
 */
package ru.quasalor.market.presentation.profile.main

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.account.Account
import ru.quasalor.market.entity.account.Contract

@StateStrategyType(AddToEndSingleStrategy::class)
interface ProfileMainView : MvpView {

    fun showContract(contract: Contract)

    fun showEditable(isEditable: Boolean)

    fun showFirstName(firstName: String)

    fun showLastName(lastName: String)

    fun showPatronymic(patronymic: String)

    fun showAccount(account: Account)

    fun showSaveButton(isVisible: Boolean)

    fun showSaveProgress(isVisible: Boolean)

    /**
     * Field errors are delivered once and are not replayed to a recreated view, so a rotation does
     * not flag the fields again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFieldsErrors(firstNameHasError: Boolean, lastNameHasError: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    fun showProgress(isVisible: Boolean)
}
