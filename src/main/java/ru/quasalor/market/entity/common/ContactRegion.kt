/*
 * A region's offices; ContactsInteractor keeps one of these as the current region.
 */
package ru.quasalor.market.entity.common

import java.io.Serializable

data class ContactRegion(
    val id: String,
    val title: String,
    val contacts: List<Contact>
) : Serializable
