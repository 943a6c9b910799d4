/*
 * Signs in with phone and password, then loads the account's contracts and routes on the result.
 * The contract load is chained by flatMap into a single subscription. As a result, the progress
 * indicator covers both requests, and an error from either one goes to proceedSignIn.
 */
package ru.quasalor.market.presentation.sign.`in`

import moxy.InjectViewState
import ru.quasalor.market.Screens
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import javax.inject.Inject

@InjectViewState
class SignInPresenter @Inject constructor(
    private val signInteractor: SignInteractor,
    private val router: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val accountInteractor: AccountInteractor
) : BasePresenter<SignInView>() {

    fun onSignInClicked(phone: String, password: String) {
        // flatMap drops the sign-in result, so only the contract list reaches subscribe.
        signInteractor.signIn(phone, password)
            .flatMap { accountInteractor.loadContracts() }
            .doOnSubscribe { viewState.showSignInProgress(true) }
            .doFinally { viewState.showSignInProgress(false) }
            .subscribe(
                { contracts ->
                    // An account with contracts picks the one to work under first
                    if (contracts.isEmpty()) router.newRootFlow(Screens.MainScreen)
                    else router.navigateTo(Screens.ContractScreen(contracts.first(), Screens.ContractScreen.Type.SIGN_IN))
                },
                { errorHandler.proceedSignIn(it) { viewState.showMessage(it) } }
            )
            .also { connect(it) }
    }

    fun onSignUpClicked() = router.navigateTo(Screens.SignUpScreen)

    /**
     * The phone is passed to the recovery screen exactly as typed, even when it is empty, because
     * no check is made here.
     */
    fun onForgotPasswordClicked(phone: String) = router.navigateTo(Screens.SignRecoveryPasswordScreen(phone))

    fun onBackPressed() = router.exit()
}
