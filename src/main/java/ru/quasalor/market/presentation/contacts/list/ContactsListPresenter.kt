/*
 * Shows the region whose contacts are listed and opens the region picker for it. It follows the
 * contacts interactor's current region, keeping the latest one both on screen and in a field, and
 * opens the picker with that stored region.
 */
package ru.quasalor.market.presentation.contacts.list

import moxy.InjectViewState
import ru.quasalor.market.Screens
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.model.interactor.ContactsInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.terrakok.cicerone.Router
import javax.inject.Inject

@InjectViewState
class ContactsListPresenter @Inject constructor(
    private val contactsInteractor: ContactsInteractor,
    private val router: Router
) : BasePresenter<ContactsListView>() {

    /**
     * Null until observeCurrentRegion first emits, and onRegionSelectClicked ignores clicks while
     * it is null.
     */
    private var currentRegion: ContactRegion? = null

    override fun onFirstViewAttach() {
        contactsInteractor.observeCurrentRegion()
            .subscribe {
                currentRegion = it
                viewState.showCurrentRegion(it)
            }
            .also { connect(it) }
    }

    fun onRegionSelectClicked() {
        currentRegion?.let { router.navigateTo(Screens.ContactsRegionScreen(it)) }
    }
}
