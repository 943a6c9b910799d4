/*
 * Lets the user pick a contact region. The list comes from the interactor on first attach, and a
 * click only records the choice. Select hands the recorded region to the interactor and then
 * leaves.
 */
package ru.quasalor.market.presentation.contacts.region

import moxy.InjectViewState
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.model.interactor.ContactsInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.terrakok.cicerone.Router
import javax.inject.Inject

@InjectViewState
class ContactsRegionPresenter @Inject constructor(
    private var region: ContactRegion,
    private val contactsInteractor: ContactsInteractor,
    private val router: Router
) : BasePresenter<ContactsRegionView>() {

    override fun onFirstViewAttach() {
        viewState.showRegionList(contactsInteractor.getRegions())
    }

    fun onRegionClicked(region: ContactRegion) {
        this.region = region
    }

    fun onSelectClicked() {
        contactsInteractor.selectRegion(region)
        router.exit()
    }

    fun onBackPressed() = router.exit()
}
