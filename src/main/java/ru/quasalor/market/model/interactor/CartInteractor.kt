/*
 * Sends cart changes over LsrApi and publishes each answer through CartHolder. Every call, whether
 * a load, a quantity change or a removal, gets back the whole cart, and that cart replaces the
 * held one. Observers thus see the server's state after each successful call, while a failed call
 * leaves the last cart in place.
 */
package ru.quasalor.market.model.interactor

import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.data.server.LsrApi
import ru.quasalor.market.model.data.server.cart.CartHolder
import ru.quasalor.market.model.system.SchedulersProvider
import javax.inject.Inject

class CartInteractor @Inject constructor(
    private val api: LsrApi,
    private val cartHolder: CartHolder,
    private val schedulers: SchedulersProvider
) {

    /**
     * CartHolder keeps the latest cart in a BehaviorRelay, so a new subscriber gets it at once;
     * nothing arrives before the first successful call.
     */
    fun observeCart(): Observable<Cart> = cartHolder.observeCart()

    fun loadCart(): Completable = cartRequest(LsrRpcRequest("GetCart", emptyMap<String, Any>()))

    /**
     * Sets the product's quantity in the cart, in its base measure unit; 0 takes it out.
     */
    fun updateItemInCart(product: ProductShort, quantity: Int): Completable =
        cartRequest(
            LsrRpcRequest("UpdateItemInCart", mapOf("productId" to product.id, "quantity" to quantity))
        )

    /**
     * Removes the product by id; the answer is the whole cart without it.
     */
    fun removeItemFromCart(productId: String): Completable =
        cartRequest(LsrRpcRequest("RemoveItemFromCart", mapOf("productId" to productId)))

    /**
     * The server answers with the whole cart, which every observer then gets on the UI thread.
     */
    private fun cartRequest(request: LsrRpcRequest): Completable =
        api.rpcRequest(request)
            .map {
                val type = object : TypeToken<Cart>() {}.type
                it.mutate<Cart>(type)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSuccess { cartHolder.setCart(it) }
            .ignoreElement()
}
