/*
 * Names the application-wide scope with one compile-time string constant.
 */
package ru.quasalor.market.di

object DI {
    const val APP_SCOPE = "APP_SCOPE"
}
