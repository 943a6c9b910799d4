package ru.quasalor.market.model.data.server.client

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The number of the account's favourite products as the server last gave it.
 */
class FavoritesHolder @Inject constructor() {

    private val countRelay = BehaviorRelay.create<Int>()

    fun observeCount(): Observable<Int> = countRelay.hide()

    fun setCount(count: Int) = countRelay.accept(count)
}
