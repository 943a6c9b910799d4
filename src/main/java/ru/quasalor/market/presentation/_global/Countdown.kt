package ru.quasalor.market.presentation._global

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import ru.quasalor.market.model.system.SchedulersProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The seconds left until an expiry, an absolute time in ms, once a second on the UI thread; then
 * the end.
 */
class Countdown @Inject constructor(private val schedulers: SchedulersProvider) {

    fun start(expiry: Long, onTick: (seconds: Long) -> Unit, onEnd: () -> Unit): Disposable =
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(schedulers.ui())
            .map { (expiry - System.currentTimeMillis()) / 1000 }
            .takeUntil { it <= 0 }
            .subscribe { if (it > 0) onTick(it) else onEnd() }
}
