// Stand-in for the shop's filter methods: a category's filter parameters (from data.json, the
// nearest ancestor's when the category has none of its own) with the choices no product matches,
// the matching of products to chosen values (conditions), and each account's saved filters (in
// memory).
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class UserFilter(val id: String, var name: String, val categoryId: String, var conditions: JsonElement)

class Filters(private val server: MarketServer) {

    private val definitions = server.data["productFilters"].asJsonObject
    private val params = server.data["productParams"].asJsonObject

    /** Per account: the saved filters. */
    val userFilters = mutableMapOf<Any?, MutableList<UserFilter>>()
    private var lastId = 0

    fun register() {
        server.method("GetProductFilters") { call ->
            val categoryId = call.params["categoryId"].asString
            val definitions = server.catalog.ancestry(categoryId).firstNotNullOfOrNull { definitions[it]?.asJsonArray }
                ?: JsonArray()
            val conditions = call.params["conditions"].asJsonArray.map { it.asJsonObject }
            mapOf(
                "filters" to definitions,
                "unavailableFilters" to definitions.mapNotNull { unavailable(it.asJsonObject, categoryId, conditions) }
            )
        }
        server.method("GetUserFilterList") { call ->
            mapOf("items" to saved(call).filter { it.categoryId == call.params["categoryId"].asString })
        }
        server.method("CreateUserFilter") { call ->
            UserFilter("${++lastId}", name(call), call.params["categoryId"].asString, call.params["conditions"])
                .also { saved(call) += it }
        }
        server.method("UpdateUserFilter") { call ->
            val name = name(call)
            find(call).apply {
                this.name = name
                conditions = call.params["conditions"]
            }
        }
        server.method("RemoveUserFilter") { call -> saved(call).remove(find(call)) }
    }

    /** Whether the product has the chosen value of the condition's parameter. */
    fun matches(product: JsonObject, condition: JsonObject): Boolean {
        val param = params[product["id"].asString]?.asJsonObject?.get(condition["property"].asString) ?: return false
        val values = condition["value"].asJsonArray.toList()
        return when (condition["comparisonOperator"].asString) {
            "between" -> param.asDouble in values[0].asDouble..values[1].asDouble
            "in" -> values.any { same(it, param) }
            else -> same(values[0], param)
        }
    }

    private fun same(a: JsonElement, b: JsonElement) =
        if (a.asJsonPrimitive.isNumber && b.asJsonPrimitive.isNumber) a.asDouble == b.asDouble else a.asString == b.asString

    /**
     * With the other parameters' values kept, the choices no product has; a parameter without
     * choices is unavailable when no product is left (a toggle: none is left with it on).
     */
    private fun unavailable(definition: JsonObject, categoryId: String, conditions: List<JsonObject>): Any? {
        val id = definition["id"].asString
        val others = server.catalog.products(categoryId, conditions.filter { it["property"].asString != id })
        val choices = definition["values"]?.asJsonArray?.map { it.asJsonObject }
        return when {
            choices != null -> choices
                .filter { choice -> others.none { params[it["id"].asString]?.asJsonObject?.get(id)?.asString == choice["value"].asString } }
                .takeIf { it.isNotEmpty() }
                ?.let { mapOf("id" to id, "values" to it) }
            others.none { definition["type"].asString != "toggle" || params[it["id"].asString]?.asJsonObject?.get(id)?.asInt == 1 } ->
                mapOf("id" to id, "values" to null)
            else -> null
        }
    }

    private fun saved(call: Call) = userFilters.getOrPut(call.account) { mutableListOf() }

    private fun name(call: Call) = call.params.string("name")?.trim()?.takeIf { it.isNotEmpty() }
        ?: throw RpcError(400, "Введите название фильтра")

    /** filterId is the filter's name, as the app sends it. */
    private fun find(call: Call) = saved(call).firstOrNull { it.name == call.params["filterId"].asString }
        ?: throw RpcError(404, "Фильтр не найден")
}
