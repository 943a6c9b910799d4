/*
 * Starts an email change. The typed address is checked locally, then sent to the account
 * interactor with progress shown. On success the confirm screen opens with the returned value and
 * the address.
 */
package ru.quasalor.market.presentation.profile.email.change

import android.util.Patterns
import moxy.InjectViewState
import ru.quasalor.market.Screens
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import javax.inject.Inject

/**
 * A code goes to the new address; the address changes once the code is entered.
 */
@InjectViewState
class EmailChangePresenter @Inject constructor(
    private val accountInteractor: AccountInteractor,
    private val router: FlowRouter,
    private val errorHandler: ErrorHandler
) : BasePresenter<EmailChangeView>() {

    fun onChangeEmailClicked(email: String) {
        // An address that Android's EMAIL_ADDRESS pattern rejects only marks the field and sends
        // nothing.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            viewState.showFieldsHasError(true)
            return
        }
        accountInteractor.startEmailChange(email)
            .doOnSubscribe { viewState.showSetEmailProgress(true) }
            .doFinally { viewState.showSetEmailProgress(false) }
            .subscribe(
                { router.navigateTo(Screens.EmailChangeConfirmScreen(it, email)) },
                { errorHandler.proceed(it) { viewState.showMessage(it) } }
            )
            .also { connect(it) }
    }

    /**
     * Cancel and back both exit one step through the flow router.
     */
    fun onCancelClicked() = router.exit()

    fun onBackPressed() = router.exit()
}
