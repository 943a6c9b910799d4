/*
 * Collects the subscriptions a presenter starts through connect and disposes all of them when the
 * presenter is destroyed, so no callback reaches the view after that.
 */
package ru.quasalor.market.presentation._global

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter
import moxy.MvpView

open class BasePresenter<V : MvpView> : MvpPresenter<V>() {

    private val compositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        compositeDisposable.dispose()
    }

    fun connect(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }
}
