/*
 * A contract the account can work under; isStub flags a stub one.
 */
package ru.quasalor.market.entity.account

import java.io.Serializable

data class Contract(
    val id: String,
    val number: String,
    val title: String,
    val isStub: Boolean
) : Serializable
