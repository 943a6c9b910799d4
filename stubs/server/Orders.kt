// Part of the backend's stand-in (see MarketServer): each account's orders, in the JSON shape of the
// app's Order, in memory; the pickup points of the account's region (data.json) and an order made
// from the cart, which empties it.
package stubs.server

import com.google.gson.JsonObject
import java.util.UUID

class Orders(private val server: MarketServer) {

    /** The orders by the account's phone digits, in the order they were made. */
    val byAccount = mutableMapOf<String, MutableList<JsonObject>>()

    fun of(account: Account): MutableList<JsonObject> = byAccount.getOrPut(digits(account.phone)) { mutableListOf() }

    fun register() {
        server.method("GetPickupPointList") { call -> pickupPoints(call.account!!) }
        server.method("CreateOrder") { call -> create(call) }
    }

    private fun pickupPoints(account: Account) =
        server.data["pickupPoints"].asJsonArray.map { it.asJsonObject }.filter { it["regionId"].asString == account.regionId }

    /** Answers with the new order's number. */
    private fun create(call: Call): String {
        val account = call.account!!
        val cart = server.catalog.cart(call)
        @Suppress("UNCHECKED_CAST")
        val items = cart["items"] as List<Map<String, Any>>
        if (items.isEmpty()) throw RpcError(400, "Корзина пуста")
        if (items.any { it["isAvailable"] == false || it["isAvailableInRegion"] == false })
            throw RpcError(400, "В корзине есть недоступные товары")
        val address = call.params.string("pickupPointId")
            ?.let { id -> pickupPoints(account).firstOrNull { it["id"].asString == id } ?: throw RpcError(400, "Пункт самовывоза не найден") }
            ?.let { "${it["title"].asString}, ${it["address"].asString}" }
            ?: call.params.string("deliveryAddress")?.takeIf { it.isNotBlank() }
            ?: throw RpcError(400, "Укажите адрес доставки")
        val number = ((byAccount.values.flatten().mapNotNull { it.string("number")?.toIntOrNull() }.maxOrNull() ?: 100000) + 1).toString()
        val order = mapOf(
            "id" to UUID.randomUUID().toString(),
            "number" to number,
            "title" to "Заказ № $number",
            "status" to "CREATED",
            "statusTextColor" to "#FFFFFF",
            "statusBackgroundColor" to "#0D2B52",
            "date" to System.currentTimeMillis() / 1000,
            "total" to cart["total"],
            "agent" to listOfNotNull(account.lastName, account.firstName).joinToString(" "),
            "regionId" to account.regionId,
            "contractId" to server.contracts.selected[account],
            "deliveryAddress" to address,
            "deliveryComment" to call.params.string("deliveryComment").orEmpty(),
            "documentList" to emptyList<Any>(),
            "items" to items.map { mapOf("product" to it["product"], "quantity" to it["quantity"]) },
            "orders" to emptyList<Any>()
        )
        of(account).add(server.gson.toJsonTree(order).asJsonObject)
        server.catalog.carts.remove(account)
        return number
    }
}
