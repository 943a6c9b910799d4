package ru.quasalor.market.model.system.flow

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Asks the main screen to switch to a bottom tab (by the tab's view id), from screens above it.
 */
class MainTabHolder @Inject constructor() {

    private val tabRelay = PublishRelay.create<Int>()

    fun observeTab(): Observable<Int> = tabRelay.hide()

    fun selectTab(tabId: Int) = tabRelay.accept(tabId)
}
