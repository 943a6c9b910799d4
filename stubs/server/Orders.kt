// Part of the backend's stand-in (see MarketServer): each account's orders (requests with their
// fact orders and documents), in the JSON shape of the app's Order, seeded from data.json's orders
// for the accounts they name; their list in pages with sort and filter, one order, the authors of
// others' requests, the transactions (the paid fact orders), and the payment stand-in: a bank form
// that never completes a payment. Also the pickup points of the account's region (data.json) and
// an order made from the cart, which empties it.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.util.UUID

class Orders(private val server: MarketServer) {

    /** Orders by account (the digits of its phone), as the app reads them. */
    val byAccount = mutableMapOf<String, MutableList<JsonObject>>()

    /** Payments begun: payment id to the fact order they pay. */
    val payments = mutableMapOf<String, JsonObject>()

    private val pageSize = 15

    private val statusColors = mapOf(
        "CREATED" to ("#0D2B52" to "#E3EAF5"),
        "PROCESSING" to ("#8A5A00" to "#FFF3D6"),
        "WAITINGFORPAYMENT" to ("#B26A00" to "#FFE9CC"),
        "PAYED" to ("#1B5E20" to "#E3F4E4"),
        "COMPLETED" to ("#1B5E20" to "#E3F4E4"),
        "CANCELLED" to ("#5F6368" to "#EEEEEE")
    )

    fun of(account: Account): MutableList<JsonObject> = byAccount.getOrPut(digits(account.phone)) {
        server.data["orders"].asJsonArray.map { it.asJsonObject }
            .filter { digits(it["account"].asString) == digits(account.phone) }
            .map { seeded(it) }
            .toMutableList()
    }

    fun register() {
        server.method("GetPickupPointList") { call -> pickupPoints(call.account!!) }
        server.method("CreateOrder") { call -> create(call) }
        server.method("GetOrderList") { call -> orderPage(call) }
        server.method("GetOrder") { call -> mapOf("items" to listOf(view(order(call, call.params["orderId"].asString)))) }
        server.method("GetOrderAccounts") { call ->
            of(call.account!!).filter { it.string("agentId") != null }
                .map { mapOf("id" to it["agentId"].asString, "title" to it.string("agent")) }
                .distinct()
        }
        server.method("GetTransactionList") { call -> transactionPage(call) }
        server.method("InitPayment") { call ->
            val id = call.params["factOrderId"].asString
            val factOrder = of(call.account!!).flatMap { it.array("orders") }.firstOrNull { it["id"].asString == id }
                ?: throw RpcError(404, "Заказ не найден")
            val payable = factOrder.string("status") == "WAITINGFORPAYMENT" && factOrder.string("toPay") != null
            val formUrl = if (payable) UUID.randomUUID().toString().let {
                payments[it] = factOrder
                server.baseUrl + "payment/form/" + it
            } else ""
            mapOf("formUrl" to formUrl)
        }
    }

    /** The bank's pages: the form shows the amount, and paying on it is always refused. */
    fun sendPaymentPage(exchange: HttpExchange) {
        val id = exchange.requestURI.path.substringAfterLast('/')
        val factOrder = payments[id]
        val page = when {
            factOrder == null -> "<p>Платёж не найден</p>"
            exchange.requestURI.path.startsWith("/payment/form/") ->
                "<h3>Заказ № ${factOrder["number"].asString}</h3><p>К оплате: ${factOrder["toPay"].asLong / 100.0} ₽</p>" +
                    "<a href=\"/payment/fail/$id\">Оплатить</a>"
            else -> "<p>Платёж не проведён</p>"
        }
        val bytes = "<html><body>$page</body></html>".toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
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
        val number = ((byAccount.values.flatten().mapNotNull { it.string("number")?.toIntOrNull() } + 100000).max() + 1).toString()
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

    private fun order(call: Call, id: String) = of(call.account!!).firstOrNull { it["id"].asString == id }
        ?: throw RpcError(404, "Заявка не найдена")

    /**
     * After the order lastOrderId, by date; the filter's statuses, and its author (none: the
     * account's own requests).
     */
    private fun orderPage(call: Call): Any {
        val filter = call.params["filter"]?.takeIf { it.isJsonObject }?.asJsonObject
        val statuses = filter?.get("statuses")?.asJsonArray?.map { it.asString }.orEmpty()
        val sorted = of(call.account!!)
            .filter { it.string("agentId") == filter?.string("accountId") }
            .filter { statuses.isEmpty() || statuses.any { status -> status.equals(it.string("status"), true) } }
            .sortedWith(byDate(call, "date"))
        val lastId = call.params.string("lastOrderId")
        val start = if (lastId == null) 0 else sorted.indexOfFirst { it["id"].asString == lastId } + 1
        return mapOf(
            "isLastPage" to (start + pageSize >= sorted.size),
            "items" to sorted.drop(start).take(pageSize).map { view(it) }
        )
    }

    private fun transactionPage(call: Call): Any {
        val sorted = of(call.account!!).flatMap { order ->
            order.array("orders").filter { it.string("status") == "PAYED" }.map {
                JsonObject().apply {
                    addProperty("requestNumber", order["number"].asString)
                    addProperty("orderNumber", it["number"].asString)
                    add("total", it["toPay"])
                    add("date", it["paymentDate"])
                }
            }
        }.sortedWith(byDate(call, "date"))
        val page = call.params["page"].asInt
        return mapOf(
            "isLastPage" to (page * pageSize >= sorted.size),
            "items" to sorted.drop((page - 1) * pageSize).take(pageSize)
        )
    }

    private fun byDate(call: Call, field: String): Comparator<JsonObject> {
        val comparator = compareBy<JsonObject> { it[field]?.takeUnless { d -> d.isJsonNull }?.asLong ?: 0 }
        return if (call.params["sort"].asJsonObject["direction"].asString == "DESC") comparator.reversed() else comparator
    }

    /** The order with its status colours. */
    private fun view(order: JsonObject) = order.deepCopy().apply {
        statusColors[string("status")]?.let { (text, background) ->
            addProperty("statusTextColor", text)
            addProperty("statusBackgroundColor", background)
        }
    }

    /** An order of the data file: products and documents as the app reads them. */
    private fun seeded(order: JsonObject) = order.deepCopy().apply {
        add("items", JsonArray().apply {
            array("items").forEach { item ->
                add(JsonObject().apply {
                    add("product", server.gson.toJsonTree(product(item["productId"].asString).let {
                        mapOf("id" to it["id"], "title" to it["title"], "price" to it["price"], "measureUnit" to it["measureUnit"], "isFavorite" to false)
                    }))
                    add("quantity", item["quantity"])
                })
            }
        })
        array("orders").forEach { factOrder ->
            factOrder.array("items").forEach { item ->
                val product = product(item.remove("productId").asString)
                item.add("product", product["title"])
                item.add("price", product["price"])
                item.add("measureUnit", product["measureUnit"])
            }
        }
        array("documentList").forEach { it.addProperty("_url", server.baseUrl + it["_url"].asString) }
    }

    private fun product(id: String) = server.data["products"].asJsonArray.map { it.asJsonObject }.first { it["id"].asString == id }

    private fun JsonObject.array(name: String) = get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()
}
