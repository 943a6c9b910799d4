/*
 * Drives the app's main screen. On first attach it subscribes to the cart, the favourites count,
 * the contract, the selected tab and the account region. It then starts loads of the cart, the
 * count, the contacts and the contract, reporting their errors. It keeps the last contract for the
 * contract screen and opens contacts, the privacy policy and the service terms through the app
 * router. The cart load has its own progress and error state, with a retry.
 */
package ru.quasalor.market.presentation.main

import moxy.InjectViewState
import ru.quasalor.market.Screens
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.model.data.server.client.ConfigurationHolder
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.ContactsInteractor
import ru.quasalor.market.model.interactor.FavoriteInteractor
import ru.quasalor.market.model.system.flow.MainTabHolder
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.ui.web.WebType
import ru.terrakok.cicerone.Router
import javax.inject.Inject

@InjectViewState(value = `MainView$$State`::class)
class MainPresenter @Inject constructor(
    private val router: Router,
    private val configurationHolder: ConfigurationHolder,
    private val cartInteractor: CartInteractor,
    private val favoriteInteractor: FavoriteInteractor,
    private val contactsInteractor: ContactsInteractor,
    private val accountInteractor: AccountInteractor,
    private val mainTabHolder: MainTabHolder,
    private val errorHandler: ErrorHandler
) : BasePresenter<MainView>() {

    /**
     * Null until the contract stream emits; until then a click on the contract does nothing.
     */
    private var contract: Contract? = null

    override fun onFirstViewAttach() {
        viewState.showContent()
        // The badge shows the number of cart lines, items.size, not the sum of their quantities.
        cartInteractor.observeCart()
            .subscribe { viewState.showCartCount(it.items.size) }
            .also { connect(it) }
        favoriteInteractor.observeFavoritesCount()
            .subscribe { viewState.showFavoritesCount(it) }
            .also { connect(it) }
        loadCart()
        favoriteInteractor.loadFavoritesCount()
            .subscribe({}, { errorHandler.proceed(it) { viewState.showMessage(it) } })
            .also { connect(it) }
        // Contacts are hidden first and shown only if the loaded list is non-empty. A failed load
        // keeps them hidden and passes no message callback to the error handler.
        viewState.showContacts(false)
        contactsInteractor.loadContacts()
            .subscribe({ viewState.showContacts(it.isNotEmpty()) }, { errorHandler.proceed(it) })
            .also { connect(it) }
        accountInteractor.observeContract()
            .subscribe {
                contract = it
                viewState.showContract(it)
            }
            .also { connect(it) }
        mainTabHolder.observeTab()
            .subscribe { viewState.selectTab(it) }
            .also { connect(it) }
        accountInteractor.loadContract()
            .subscribe({}, { errorHandler.proceed(it) { viewState.showMessage(it) } })
            .also { connect(it) }
        // The catalog is made again for the region the account changes to
        accountInteractor.observeRegion()
            .subscribe { viewState.invalidateCatalog() }
            .also { connect(it) }
    }

    fun onContractClicked() {
        contract?.let { router.navigateTo(Screens.ContractScreen(it, Screens.ContractScreen.Type.MAIN)) }
    }

    fun onLoadCartRefreshClicked() = loadCart()

    fun onContactsClicked() = router.navigateTo(Screens.ContactsMainScreen)

    fun onPrivacyPolicyClicked() {
        // Opens the page only when the configuration and its link are both present; otherwise the
        // click does nothing.
        configurationHolder.configuration?.privacyPolicy?.let {
            router.navigateTo(Screens.WebViewScreen(WebType.LICENCE, it))
        }
    }

    fun onServiceRulesClicked() {
        // The service terms link follows the same rule.
        configurationHolder.configuration?.serviceTerms?.let {
            router.navigateTo(Screens.WebViewScreen(WebType.TERM, it))
        }
    }

    fun onBackPressed() = router.exit()

    /**
     * A failed load leaves the error view with its refresh button.
     */
    private fun loadCart() {
        // doOnSubscribe clears an earlier error before progress shows. doAfterTerminate hides
        // progress after success or failure, but not when the subscription is disposed.
        cartInteractor.loadCart()
            .doOnSubscribe {
                viewState.showLoadCartError(false)
                viewState.showLoadCartProgress(true)
            }
            .doAfterTerminate { viewState.showLoadCartProgress(false) }
            .subscribe({}, {
                // No message callback is given here, so the error view shows the failure and
                // onLoadCartRefreshClicked retries.
                viewState.showLoadCartError(true)
                errorHandler.proceed(it)
            })
            .also { connect(it) }
    }
}
