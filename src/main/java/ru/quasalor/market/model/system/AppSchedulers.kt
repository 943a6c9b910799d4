/*
 * Supplies the Android main thread as ui and RxJava's shared io pool as io.
 */
package ru.quasalor.market.model.system

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppSchedulers : SchedulersProvider {
    override fun ui() = AndroidSchedulers.mainThread()
    override fun io() = Schedulers.io()
}
