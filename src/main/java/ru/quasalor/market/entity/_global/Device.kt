/*
 * The app install's id and push token, sent inside SignInRequest and SignUpStartRequest.
 */
package ru.quasalor.market.entity._global

data class Device(
    val appInstanceId: String,
    val pushToken: String
)
