/*
 * Supplies Gson with default GsonBuilder settings, building a new instance on every get() call.
 */
package ru.quasalor.market.di.provider

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import javax.inject.Inject
import javax.inject.Provider

class GsonProvider @Inject constructor() : Provider<Gson> {

    override fun get(): Gson = GsonBuilder().create()
}
