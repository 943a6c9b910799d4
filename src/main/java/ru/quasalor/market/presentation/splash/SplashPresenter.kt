/*
 * Loads the app configuration on first attach, then routes to the main screen or to the sign flow,
 * depending on whether a saved session is restored. A failure shows an error state, and retry
 * reruns the same load.
 */
package ru.quasalor.market.presentation.splash

import moxy.InjectViewState
import ru.quasalor.market.Screens
import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.model.interactor.SessionInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.terrakok.cicerone.Router
import javax.inject.Inject

@InjectViewState
class SplashPresenter @Inject constructor(
    private val commonInteractor: CommonInteractor,
    private val sessionInteractor: SessionInteractor,
    private val errorHandler: ErrorHandler,
    private val router: Router
) : BasePresenter<SplashView>() {

    override fun onFirstViewAttach() {
        load()
    }

    fun onErrorRefreshClicked() = load()

    private fun load() {
        // The error flag is cleared first so that a retry hides the old error before the progress
        // appears.
        viewState.showLoadError(false)
        viewState.showLoadProgress(true)
        commonInteractor.loadConfiguration()
            .subscribe(
                {
                    viewState.showLoadProgress(false)
                    // The session is restored only after the configuration has loaded.
                    // newRootScreen replaces the whole stack, so back does not return to the
                    // splash.
                    if (sessionInteractor.restoreSession()) router.newRootScreen(Screens.MainScreen)
                    else router.newRootScreen(Screens.SignFlowScreen)
                },
                {
                    viewState.showLoadProgress(false)
                    viewState.showLoadError(true)
                    errorHandler.proceed(it) { message -> viewState.showMessage(message) }
                }
            )
            .also { connect(it) }
    }
}
