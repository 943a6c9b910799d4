/*
 * Qualifier annotations let injection tell apart bindings of the same type, such as the String
 * base paths.
 */
package ru.quasalor.market.di

import javax.inject.Qualifier

@Qualifier
annotation class ApiPath

@Qualifier
annotation class ServerPath

@Qualifier
annotation class SignApiPath

@Qualifier
annotation class DefaultPageSize

@Qualifier
annotation class REGION

@Qualifier
annotation class ProductFilterResponse
