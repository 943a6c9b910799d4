package ru.quasalor.market.presentation.splash

import moxy.InjectViewState
import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.model.interactor.SessionInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import javax.inject.Inject

@InjectViewState
class SplashPresenter @Inject constructor(
    private val commonInteractor: CommonInteractor,
    private val sessionInteractor: SessionInteractor,
    private val errorHandler: ErrorHandler
) : BasePresenter<SplashView>() {

    override fun onFirstViewAttach() {
        load()
    }

    fun onErrorRefreshClicked() = load()

    private fun load() {
        viewState.showLoadError(false)
        viewState.showLoadProgress(true)
        commonInteractor.loadConfiguration()
            .subscribe(
                {
                    viewState.showLoadProgress(false)
                    sessionInteractor.restoreSession()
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
