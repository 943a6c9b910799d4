package ru.quasalor.market.entity.account

import ru.quasalor.market.entity.common.Region

/**
 * The signed-in account; login is its phone.
 */
data class Account(
    val login: String,
    val firstName: String,
    val lastName: String?,
    val patronymic: String?,
    val email: String?,
    val region: Region
)
