/*
 * Holds the loaded contact regions and, in a public BehaviorRelay, the current one;
 * ContactsInteractor both reads and writes them.
 */
package ru.quasalor.market.model.data.server.client

import com.jakewharton.rxrelay2.BehaviorRelay
import ru.quasalor.market.entity.common.ContactRegion
import javax.inject.Inject

class ContactsHolder @Inject constructor() {

    @Volatile
    var regions: List<ContactRegion> = emptyList()

    val currentRegion: BehaviorRelay<ContactRegion> = BehaviorRelay.create()
}
