package ru.quasalor.market.presentation.sign.`in`

import moxy.InjectViewState
import ru.quasalor.market.Screens
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import javax.inject.Inject

@InjectViewState
class SignInPresenter @Inject constructor(
    private val signInteractor: SignInteractor,
    private val router: FlowRouter,
    private val errorHandler: ErrorHandler
) : BasePresenter<SignInView>() {

    fun onSignInClicked(phone: String, password: String) {
        signInteractor.signIn(phone, password)
            .doOnSubscribe { viewState.showSignInProgress(true) }
            .doFinally { viewState.showSignInProgress(false) }
            .subscribe(
                { router.newRootFlow(Screens.MainScreen) },
                { errorHandler.proceedSignIn(it) { viewState.showMessage(it) } }
            )
            .also { connect(it) }
    }

    fun onBackPressed() = router.exit()
}
