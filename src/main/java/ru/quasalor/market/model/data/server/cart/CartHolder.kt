package ru.quasalor.market.model.data.server.cart

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import ru.quasalor.market.entity.cart.Cart
import javax.inject.Inject

/**
 * The account's cart as the server last gave it.
 */
class CartHolder @Inject constructor() {

    private val cartRelay = BehaviorRelay.create<Cart>()

    fun observeCart(): Observable<Cart> = cartRelay.hide()

    fun setCart(cart: Cart) = cartRelay.accept(cart)
}
