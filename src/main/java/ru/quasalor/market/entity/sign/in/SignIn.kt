/*
 * Sign-in sends the credentials together with the Device; the accessToken it returns is what
 * Prefs.saveSignInCredentials stores.
 */
package ru.quasalor.market.entity.sign.`in`

import ru.quasalor.market.entity._global.Device

data class SignInCredentials(
    val login: String,
    val password: String
)

data class SignInRequest(
    val credentials: SignInCredentials,
    val device: Device
)

data class SignInResult(
    val accessToken: String
)
