// Stand-in for the shop's catalog methods: categories (with search), subcategories, product pages
// (of a category and its subcategories) with sort and filter, the full product, promotions, and
// each account's cart (read, update, remove) and favourites (in memory), on the content of
// data.json; and a plain placeholder picture for every image file name.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.io.ByteArrayOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

class Catalog(private val server: MarketServer) {

    private val categories = server.data["categories"].asJsonArray.map { it.asJsonObject }
    private val products = server.data["products"].asJsonArray.map { it.asJsonObject }

    /** Per account: product id to quantity in base units, in the order they were put in. */
    val carts = mutableMapOf<Any?, LinkedHashMap<String, Int>>()

    /** Per account: the ids of the favourite products. */
    val favorites = mutableMapOf<Any?, MutableSet<String>>()

    fun register() {
        server.method("GetCategoryList") { call ->
            val search = call.params.string("search").orEmpty().trim()
            val found = if (search.isEmpty()) categories.filter { it.string("parentId") == null }
            else categories.filter { it["title"].asString.contains(search, ignoreCase = true) }
            mapOf("items" to found.map { category(it) })
        }
        server.method("GetSubcategoryList") { call ->
            val id = call.params["categoryId"].asString
            mapOf("items" to categories.filter { it.string("parentId") == id }.map { category(it) })
        }
        server.method("GetProductList") { call -> productPage(call) }
        server.method("GetFavoriteList") { call -> page(call, products.filter { it["id"].asString in favorites(call) }) }
        server.method("GetProduct") { call -> productFull(call, product(call.params["productId"].asString)) }
        server.method("GetPromotionList") {
            val items = server.data["promotions"].asJsonArray
            mapOf("items" to items, "isLastPage" to true, "productsCount" to items.size())
        }
        server.method("GetCart") { call -> cart(call) }
        server.method("UpdateItemInCart") { call ->
            val id = product(call.params["productId"].asString)["id"].asString
            val quantity = call.params["quantity"].asInt
            if (quantity < 0) throw RpcError(400, "Количество не может быть меньше нуля")
            val cart = carts.getOrPut(call.account) { LinkedHashMap() }
            if (quantity == 0) cart.remove(id) else cart[id] = quantity
            cart(call)
        }
        server.method("RemoveItemFromCart") { call ->
            carts[call.account]?.remove(call.params["productId"].asString)
            cart(call)
        }
        server.method("GetFavoriteCount") { call -> favorites(call).size }
        server.method("AddProductToFavorites") { call ->
            favorites(call).apply { add(product(call.params["productId"].asString)["id"].asString) }.size
        }
        server.method("RemoveProductFromFavorites") { call ->
            favorites(call).apply { remove(call.params["productId"].asString) }.size
        }
    }

    private fun category(category: JsonObject) = mapOf(
        "id" to category["id"].asString,
        "title" to category["title"].asString,
        "hasChilds" to categories.any { it.string("parentId") == category["id"].asString }
    )

    private fun product(id: String) = products.firstOrNull { it["id"].asString == id }
        ?: throw RpcError(404, "Товар не найден")

    private fun favorites(call: Call) = favorites.getOrPut(call.account) { mutableSetOf() }

    private fun productPage(call: Call): Any {
        val categoryId = call.params["categoryId"].asString
        val filter = call.params["filter"]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()
        return page(call, products(categoryId, filter))
    }

    /** One page of the products, in the call's sort. */
    private fun page(call: Call, products: List<JsonObject>): Any {
        val sort = call.params["sort"].asJsonObject
        val comparator: Comparator<JsonObject> = when (sort["conditionType"].asString) {
            "PRICE" -> compareBy { it["price"].asLong }
            else -> compareBy { it["title"].asString }
        }
        val sorted = products.sortedWith(if (sort["direction"].asString == "DESC") comparator.reversed() else comparator)
        val page = call.params["page"].asInt
        val pageSize = call.params["pageSize"].asInt
        return mapOf(
            "isLastPage" to (page * pageSize >= sorted.size),
            "items" to sorted.drop((page - 1) * pageSize).take(pageSize).map { productShort(call, it) }
        )
    }

    /** The category and its ancestors, nearest first. */
    fun ancestry(categoryId: String?): List<String> = if (categoryId == null) emptyList()
    else listOf(categoryId) + ancestry(categories.firstOrNull { it["id"].asString == categoryId }?.string("parentId"))

    /** The products of the category and its subcategories that match all the conditions. */
    fun products(categoryId: String, conditions: List<JsonObject>) = products.filter { product ->
        categoryId in ancestry(product["categoryId"].asString) && conditions.all { server.filters.matches(product, it) }
    }

    private fun productShort(call: Call, product: JsonObject) = mapOf(
        "id" to product["id"].asString,
        "title" to product["title"].asString,
        "image" to product["images"]?.asJsonArray?.firstOrNull()?.asString,
        "price" to product["price"].asLong,
        "measureUnit" to product["measureUnit"],
        "promotion" to product["promotion"],
        "isFavorite" to (product["id"].asString in favorites(call)),
        "quantity" to (carts[call.account]?.get(product["id"].asString) ?: 0)
    )

    private fun productFull(call: Call, product: JsonObject) = JsonObject().apply {
        product.entrySet().forEach { (key, value) -> add(key, value) }
        add("suggestions", server.gson.toJsonTree(
            (product["suggestions"]?.asJsonArray ?: JsonArray()).map { productShort(call, product(it.asString)) }
        ))
        product["certificate"]?.takeIf { it.isJsonObject }?.asJsonObject?.let {
            add("certificate", JsonObject().apply {
                addProperty("title", it["title"].asString)
                addProperty("url", server.baseUrl + it["url"].asString)
            })
        }
    }

    /**
     * The account's cart: each item marked as can be had and in the account's region (a product
     * with "regions" is sold only there), the total, and whether prices go by a contract.
     */
    fun cart(call: Call): Map<String, Any> {
        val account = call.account!!
        val hasContract = server.contracts.selected[account] != null
        val cart = carts[account].orEmpty()
        return mapOf(
            "items" to cart.map { (id, quantity) ->
                val product = product(id)
                mapOf(
                    "product" to productShort(call, product),
                    "quantity" to quantity,
                    "isAvailable" to (product["available"]?.asBoolean ?: true),
                    "isAvailableInRegion" to (product["regions"]?.asJsonArray?.any { it.asString == account.regionId } ?: true),
                    "hasContract" to hasContract
                )
            },
            "total" to cart.entries.sumOf { (id, quantity) -> product(id)["price"].asLong * quantity },
            "hasContract" to hasContract
        )
    }
}

/** Answers any file name under /api/files/web/ with the same small grey PNG. */
fun sendImage(exchange: HttpExchange) {
    val bytes = placeholderPng
    exchange.responseHeaders.add("Content-Type", "image/png")
    exchange.sendResponseHeaders(200, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
}

private val placeholderPng: ByteArray by lazy {
    fun chunk(type: String, data: ByteArray) = ByteArrayOutputStream().apply {
        val body = type.toByteArray() + data
        write(int(data.size)); write(body)
        write(int(CRC32().apply { update(body) }.value.toInt()))
    }.toByteArray()
    val size = 8
    val raw = ByteArray(size * (1 + size * 3)) { i -> if (i % (1 + size * 3) == 0) 0 else 0xC8.toByte() }
    val pixels = ByteArrayOutputStream().apply { DeflaterOutputStream(this).use { it.write(raw) } }.toByteArray()
    byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10) +
        chunk("IHDR", int(size) + int(size) + byteArrayOf(8, 2, 0, 0, 0)) +
        chunk("IDAT", pixels) + chunk("IEND", ByteArray(0))
}

private fun int(value: Int) = byteArrayOf((value ushr 24).toByte(), (value ushr 16).toByte(), (value ushr 8).toByte(), value.toByte())
