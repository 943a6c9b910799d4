/*
 * Sends the order-related RPC calls and keeps two pieces of shared state: the last loaded
 * pickup-point list and the chosen pickup point. loadPickupPoints must succeed before
 * getPickupPoints returns anything but an empty list. selectPickupPoint feeds a relay that the
 * checkout screens observe. Order-list requests read the filter from OrderFilterHolder at call
 * time. After a successful createOrder the cart in CartHolder is emptied and the same filter is
 * set again. Most calls go through request, which converts the answer with mutate and moves the
 * work to io and then to ui.
 */
package ru.quasalor.market.model.interactor

import com.google.gson.reflect.TypeToken
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import ru.quasalor.market.compatibility.Optional
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.OrderListResponse
import ru.quasalor.market.entity.TransactionListResponse
import ru.quasalor.market.entity.account.LsrAccountValue
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.cart.delivery.AddressInfo
import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.entity.order.FactOrder
import ru.quasalor.market.entity.order.OrderFilter
import ru.quasalor.market.model.data.server.LsrApi
import ru.quasalor.market.model.data.server.cart.CartHolder
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.server.client.ContractHolder
import ru.quasalor.market.model.data.server.client.OrderFilterHolder
import ru.quasalor.market.model.data.server.toLsrThrowable
import ru.quasalor.market.model.system.SchedulersProvider
import java.lang.reflect.Type
import javax.inject.Inject

class OrderInteractor @Inject constructor(
    private val cartHolder: CartHolder,
    private val contractHolder: ContractHolder,
    private val orderFilterHolder: OrderFilterHolder,
    private val lsrApi: LsrApi,
    private val authHolder: AuthHolder,
    private val schedulers: SchedulersProvider
) {

    /**
     * Replaced, not merged, on each successful load; it stays empty until the first one.
     */
    private var pickupPoints: List<PickupPoint> = emptyList()
    /**
     * A BehaviorRelay replays its latest value to each new subscriber, so a screen that subscribes
     * after the choice still sees it; it starts as Optional.empty(), meaning no point chosen.
     */
    private val pickupPointRelay = BehaviorRelay.createDefault<Optional<PickupPoint>>(Optional.empty())

    /**
     * Loads the pickup points of the account's region; the list and map pages read them with
     * getPickupPoints.
     */
    fun loadPickupPoints(): Single<List<PickupPoint>> =
        lsrApi.rpcRequest(LsrRpcRequest("GetPickupPointList", emptyMap<String, Any>()))
            .map {
                // The TypeToken keeps the List element type for mutate at run time.
                val type = object : TypeToken<List<PickupPoint>>() {}.type
                val result: List<PickupPoint> = it.mutate(type)
                // Stored before observeOn hands the result on, so getPickupPoints already returns
                // the new list when the subscriber runs.
                pickupPoints = result
                result
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * A plain read of the cached list with no request; the list is empty until loadPickupPoints
     * succeeds.
     */
    fun getPickupPoints(): List<PickupPoint> = pickupPoints

    /**
     * Each current observer gets the point, and later observers get it as the latest value.
     */
    fun selectPickupPoint(pickupPoint: PickupPoint) = pickupPointRelay.accept(Optional.of(pickupPoint))

    /**
     * hide stops callers from casting back to the relay and pushing values themselves.
     */
    fun observePickupPoint(): Observable<Optional<PickupPoint>> = pickupPointRelay.hide()

    /**
     * Makes an order of the cart's items, delivered to the address or the pickup point; the
     * server empties the cart and answers with the order's number.
     */
    fun createOrder(addressInfo: AddressInfo): Single<String> =
        lsrApi.rpcRequest(
            LsrRpcRequest(
                "CreateOrder",
                mapOf(
                    "deliveryAddress" to addressInfo.address,
                    "deliveryComment" to addressInfo.comment,
                    "pickupPointId" to addressInfo.pickupPoint?.id
                )
            )
        )
            .map { it.mutate<String>(String::class.java) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSuccess {
                // Runs on the ui scheduler, after observeOn, and replaces the local cart with an
                // empty Cart.
                cartHolder.setCart(Cart(emptyList(), 0))
                // The orders list reloads whenever its filter comes again.
                orderFilterHolder.setFilter(orderFilterHolder.getFilter())
            }

    fun observeOrderFilter(): Observable<Optional<OrderFilter>> = orderFilterHolder.observeFilter()

    /**
     * Read on demand; getOrderList reads the filter the same way when it builds its parameters.
     */
    fun getOrderFilter(): OrderFilter? = orderFilterHolder.getFilter()

    /**
     * Null clears the filter.
     */
    fun setOrderFilter(filter: OrderFilter?) = orderFilterHolder.setFilter(filter)

    /**
     * The page after the order lastOrderId (null: the first page), with the current filter.
     */
    fun getOrderList(lastOrderId: String?, sort: LsrSort): Single<OrderListResponse> =
        request(
            "GetOrderList",
            mapOf("lastOrderId" to lastOrderId, "sort" to sort, "filter" to orderFilterHolder.getFilter()),
            object : TypeToken<OrderListResponse>() {}.type
        )

    /**
     * The order, as the only item of the answer.
     */
    fun getOrder(orderId: String): Single<OrderListResponse> =
        request("GetOrder", mapOf("orderId" to orderId), object : TypeToken<OrderListResponse>() {}.type)

    /**
     * The answer's data holds the payment form's URL under "formUrl".
     */
    fun initPayment(factOrder: FactOrder): Single<LsrRpcResponse> =
        lsrApi.rpcRequest(LsrRpcRequest("InitPayment", mapOf("factOrderId" to factOrder.id)))
            .map { if (it.isSuccess) it else throw it.toLsrThrowable() }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * The accounts, other than the user's, whose requests the user may see.
     */
    fun getOrderAccounts(): Single<List<LsrAccountValue>> =
        request("GetOrderAccounts", emptyMap<String, Any>(), object : TypeToken<List<LsrAccountValue>>() {}.type)

    /**
     * Pages start at 1.
     */
    fun getTransactionList(page: Int, sort: LsrSort): Single<TransactionListResponse> =
        request(
            "GetTransactionList",
            mapOf("page" to page, "sort" to sort),
            object : TypeToken<TransactionListResponse>() {}.type
        )

    /**
     * Here params is Any rather than a Map, and type is a plain Type, so callers pass
     * TypeToken<...>() {}.type. An exception thrown inside map, from mutate or as in initPayment,
     * reaches the subscriber as an error of the Single.
     */
    private fun <T> request(method: String, params: Any, type: Type): Single<T> =
        lsrApi.rpcRequest(LsrRpcRequest(method, params))
            .map { it.mutate<T>(type) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
}
