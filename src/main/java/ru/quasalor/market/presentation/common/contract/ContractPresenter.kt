/*
 * Loads the account's contracts into a list, remembers the one the user taps, and on confirmation
 * sends it through AccountInteractor.selectContract. The screen leaves only after that call
 * succeeds, and the type given at creation decides how it leaves. A failure in loading or in
 * selecting goes through ErrorHandler as a message, and the screen stays open.
 */
package ru.quasalor.market.presentation.common.contract

import moxy.InjectViewState
import ru.quasalor.market.Screens
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.terrakok.cicerone.Router
import javax.inject.Inject

/**
 * Picks the contract the account works under: after sign-in (then on to the main screen, the
 * router being the sign flow's FlowRouter), or from the main screen or the profile (then back).
 */
@InjectViewState
class ContractPresenter @Inject constructor(
    contract: Contract,
    private val type: Screens.ContractScreen.Type,
    private val router: Router,
    private val accountInteractor: AccountInteractor,
    private val errorHandler: ErrorHandler
) : BasePresenter<ContractView>() {

    /**
     * Starts as the injected contract, so pressing select without touching the list confirms that
     * contract.
     */
    private var selected = contract

    override fun onFirstViewAttach() {
        accountInteractor.loadContracts()
            .subscribe(
                { viewState.showContractList(it) },
                { errorHandler.proceed(it) { viewState.showMessage(it) } }
            )
            .also { connect(it) }
    }

    /**
     * Only records the choice; nothing is sent until onSelectClicked.
     */
    fun onContractClicked(contract: Contract) {
        selected = contract
    }

    fun onSelectClicked() {
        accountInteractor.selectContract(selected)
            .subscribe(
                {
                    when (type) {
                        // The cast throws ClassCastException unless the injected Router is a
                        // FlowRouter.
                        Screens.ContractScreen.Type.SIGN_IN -> (router as FlowRouter).newRootFlow(Screens.MainScreen)
                        Screens.ContractScreen.Type.PROFILE, Screens.ContractScreen.Type.MAIN -> router.exit()
                    }
                },
                { errorHandler.proceed(it) { viewState.showMessage(it) } }
            )
            .also { connect(it) }
    }

    fun onBackPressed() = router.exit()
}
