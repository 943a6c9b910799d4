// Part of the backend's stand-in (see MarketServer): each account's contracts, from its entry in
// data.json, and the contract each account has selected (a stub one until it selects).
package stubs.server

class Contracts(private val server: MarketServer) {

    /** The selected contract's id, by account. */
    val selected = mutableMapOf<Account, String>()

    private val stub = contract("", "", "", true)

    private fun contract(id: String, number: String, title: String, isStub: Boolean = false) =
        mapOf("id" to id, "number" to number, "title" to title, "isStub" to isStub)

    fun of(account: Account) = server.data["accounts"].asJsonArray.map { it.asJsonObject }
        .firstOrNull { digits(it["phone"].asString) == digits(account.phone) }
        ?.get("contracts")?.asJsonArray
        ?.map { it.asJsonObject.let { c -> contract(c["id"].asString, c["number"].asString, c["title"].asString) } }
        ?: emptyList()

    fun register() {
        server.method("GetContracts") { of(it.account!!) }
        server.method("GetContract") { call -> of(call.account!!).firstOrNull { it["id"] == selected[call.account] } ?: stub }
        server.method("SelectContract") { call ->
            val contract = of(call.account!!).firstOrNull { it["id"] == call.params["contractId"].asString }
                ?: throw RpcError(400, "Договор не найден")
            selected[call.account] = contract["id"] as String
            contract
        }
    }
}
