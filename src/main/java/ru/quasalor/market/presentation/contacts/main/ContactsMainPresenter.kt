/*
 * Loads the contacts once the first view attaches, with progress shown for the duration, then asks
 * the view to show the list or passes the error's message to it. Back exits through the app
 * router.
 */
package ru.quasalor.market.presentation.contacts.main

import moxy.InjectViewState
import ru.quasalor.market.model.interactor.ContactsInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.terrakok.cicerone.Router
import javax.inject.Inject

@InjectViewState
class ContactsMainPresenter @Inject constructor(
    private val contactsInteractor: ContactsInteractor,
    private val router: Router,
    private val errorHandler: ErrorHandler
) : BasePresenter<ContactsMainView>() {

    override fun onFirstViewAttach() {
        // doFinally hides the progress after success or error, and also when the subscription is
        // disposed.
        contactsInteractor.loadContacts()
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
            .subscribe(
                { viewState.showContactList() },
                { errorHandler.proceed(it) { viewState.showMessage(it) } }
            )
            .also { connect(it) }
    }

    fun onBackPressed() = router.exit()
}
