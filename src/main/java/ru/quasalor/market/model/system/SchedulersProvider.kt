/*
 * The ui and io schedulers that interactors and Countdown receive by injection.
 */
package ru.quasalor.market.model.system

import io.reactivex.Scheduler

interface SchedulersProvider {
    fun ui(): Scheduler
    fun io(): Scheduler
}
