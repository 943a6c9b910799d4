/*
 * Loads office contacts grouped by region and keeps them in ContactsHolder, along with one current
 * region that screens observe and can change.
 */
package ru.quasalor.market.model.interactor

import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.Single
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.data.server.LsrApi
import ru.quasalor.market.model.data.server.client.ContactsHolder
import ru.quasalor.market.model.system.SchedulersProvider
import javax.inject.Inject

class ContactsInteractor @Inject constructor(
    private val api: LsrApi,
    private val contactsHolder: ContactsHolder,
    private val schedulers: SchedulersProvider
) {

    /**
     * Loads the offices by region; the current region stays chosen, else the first one is.
     */
    fun loadContacts(): Single<List<ContactRegion>> {
        return api.rpcRequest(LsrRpcRequest("GetContactList", emptyMap<String, Any>()))
            .map {
                val type = object : TypeToken<List<ContactRegion>>() {}.type
                it.mutate<List<ContactRegion>>(type)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSuccess { result ->
                contactsHolder.regions = result
                // Keeps the chosen region by id in the new list, else takes the first one. For
                // example, with current id "b" and new ids "a" and "c", "a" becomes current. An
                // empty list accepts nothing, so the old current region stays.
                val current = contactsHolder.currentRegion.value
                (result.firstOrNull { it.id == current?.id } ?: result.firstOrNull())
                    ?.let { contactsHolder.currentRegion.accept(it) }
            }
    }

    fun observeCurrentRegion(): Observable<ContactRegion> = contactsHolder.currentRegion.hide()

    fun getRegions(): List<ContactRegion> = contactsHolder.regions

    /**
     * Any region is accepted, even one missing from getRegions; the next loadContacts swaps it for
     * the first region if its id is gone.
     */
    fun selectRegion(region: ContactRegion) = contactsHolder.currentRegion.accept(region)
}
