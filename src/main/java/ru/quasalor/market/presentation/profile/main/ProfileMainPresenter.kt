/*
 * Edits the user's profile. The account stream fills the name fields and the presenter's copies of
 * them. Each setter compares the copies with the account to show or hide the save button, and
 * saving sends them after a blank check. It keeps the last contract and account for the contract,
 * region and password recovery screens. Sign-out and account deletion both end in a new root
 * SignFlowScreen flow.
 */
package ru.quasalor.market.presentation.profile.main

import moxy.InjectViewState
import ru.quasalor.market.Screens
import ru.quasalor.market.entity.account.Account
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.SessionInteractor
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import javax.inject.Inject

/**
 * The names typed are kept here; the save button shows while they differ from the account's.
 */
@InjectViewState
class ProfileMainPresenter @Inject constructor(
    private val accountInteractor: AccountInteractor,
    private val sessionInteractor: SessionInteractor,
    private val router: FlowRouter,
    private val errorHandler: ErrorHandler
) : BasePresenter<ProfileMainView>() {

    /**
     * Null until the account stream emits; until then the save button is not updated, and recovery
     * and region clicks do nothing.
     */
    private var account: Account? = null
    private var contract: Contract? = null
    /**
     * These hold the text as typed. showAccount resets them to the account's values, with a null
     * last name or patronymic becoming an empty string.
     */
    private var firstName = ""
    private var lastName = ""
    private var patronymic = ""

    override fun onFirstViewAttach() {
        // The fields stay read-only until the first account arrives in showAccount.
        viewState.showEditable(false)
        accountInteractor.observeAccount()
            .subscribe { showAccount(it) }
            .also { connect(it) }
        accountInteractor.observeContract()
            .subscribe {
                contract = it
                viewState.showContract(it)
            }
            .also { connect(it) }
        // The load's own result is not used; only progress and errors are shown here.
        accountInteractor.loadAccount()
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
            .subscribe({}, { errorHandler.proceed(it) { viewState.showMessage(it) } })
            .also { connect(it) }
    }

    fun setFirstName(firstName: String) {
        this.firstName = firstName
        showSaveButton()
    }

    fun setLastName(lastName: String) {
        this.lastName = lastName
        showSaveButton()
    }

    fun setPatronymic(patronymic: String) {
        this.patronymic = patronymic
        showSaveButton()
    }

    fun onSaveClicked() {
        // First and last names must not be blank, but the patronymic may be: a first name of one
        // space shows its error and sends nothing.
        val firstNameHasError = firstName.isBlank()
        val lastNameHasError = lastName.isBlank()
        if (firstNameHasError || lastNameHasError) {
            viewState.showFieldsErrors(firstNameHasError, lastNameHasError)
            return
        }
        accountInteractor.updateAccount(firstName, lastName, patronymic)
            .doOnSubscribe { viewState.showSaveProgress(true) }
            .doFinally { viewState.showSaveProgress(false) }
            .subscribe({}, {
                // After a failed save the button shows again. On success this method does nothing
                // more, and the button hides only when showAccount runs.
                viewState.showSaveButton(true)
                errorHandler.proceed(it) { viewState.showMessage(it) }
            })
            .also { connect(it) }
    }

    fun onSignOutClicked() {
        sessionInteractor.signOut()
            .subscribe(
                { router.newRootFlow(Screens.SignFlowScreen) },
                { errorHandler.proceed(it) { viewState.showMessage(it) } }
            )
            .also { connect(it) }
    }

    fun onDeleteAccountClicked() {
        accountInteractor.deleteAccount()
            .subscribe(
                {
                    // The session is cleared locally only after the account deletion succeeds; a
                    // failure only shows a message.
                    sessionInteractor.clearSession()
                    router.newRootFlow(Screens.SignFlowScreen)
                },
                { errorHandler.proceed(it) { viewState.showMessage(it) } }
            )
            .also { connect(it) }
    }

    fun onRecoveryPasswordClicked() {
        account?.let { router.startFlow(Screens.ProfileRecoveryFlowScreen(it.login)) }
    }

    fun onChangeEmailClicked() = router.navigateTo(Screens.EmailChangeScreen)

    fun onSelectContractClicked() {
        contract?.let { router.navigateTo(Screens.ContractScreen(it, Screens.ContractScreen.Type.PROFILE)) }
    }

    fun onSelectRegionClicked() {
        account?.let { router.navigateTo(Screens.RegionScreen(it.region, Screens.RegionScreen.Type.PROFILE)) }
    }

    fun onBackPressed() = router.exit()

    /**
     * The fields get the account's names, and the view sends them back through the setters.
     */
    private fun showAccount(account: Account) {
        this.account = account
        firstName = account.firstName
        lastName = account.lastName.orEmpty()
        patronymic = account.patronymic.orEmpty()
        viewState.showAccount(account)
        viewState.showFirstName(firstName)
        viewState.showLastName(lastName)
        viewState.showPatronymic(patronymic)
        viewState.showEditable(true)
        // The fields now match the account, so there is nothing to save.
        viewState.showSaveButton(false)
    }

    private fun showSaveButton() {
        val account = account ?: return
        // orEmpty makes a null account value equal an empty field. With a null last name, an empty
        // typed one leaves the button hidden unless another name differs.
        viewState.showSaveButton(
            firstName != account.firstName ||
                lastName != account.lastName.orEmpty() ||
                patronymic != account.patronymic.orEmpty()
        )
    }
}
