package ru.quasalor.market.model.data.server.client

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import ru.quasalor.market.compatibility.Optional
import ru.quasalor.market.entity.order.OrderFilter
import javax.inject.Inject

/**
 * The orders list's filter; empty until one is applied, and again once it is cleared.
 */
class OrderFilterHolder @Inject constructor() {

    private val filterRelay = BehaviorRelay.createDefault<Optional<OrderFilter>>(Optional.empty())

    fun getFilter(): OrderFilter? = filterRelay.value?.takeIf { it.isPresented }?.get()

    fun setFilter(filter: OrderFilter?) = filterRelay.accept(filter?.let { Optional.of(it) } ?: Optional.empty())

    fun observeFilter(): Observable<Optional<OrderFilter>> = filterRelay.hide()
}
