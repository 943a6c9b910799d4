/*
 * One office: its address and phones, and an optional e-mail and working hours.
 */
package ru.quasalor.market.entity.common

import java.io.Serializable

data class Contact(
    val id: String,
    val title: String,
    val address: String,
    val phones: List<String>,
    val email: String?,
    val workingHours: String?
) : Serializable
