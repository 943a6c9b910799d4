// Part of the backend's stand-in (see MarketServer): the signed-in account's profile. Read and
// update the names, change the e-mail by a code sent to the new address (Sign's sessions, the code
// kept in `codes` by the address), change the region, sign out (the token is dropped) and delete
// the account (its tokens with it).
package stubs.server

class Profile(private val server: MarketServer) {

    private val emailPattern = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

    fun account(account: Account) = mapOf(
        "login" to account.phone,
        "firstName" to account.firstName,
        "lastName" to account.lastName,
        "patronymic" to account.patronymic,
        "email" to account.email,
        "region" to region(account.regionId)
    )

    private fun region(id: String) = server.data["regions"].asJsonArray.map { it.asJsonObject }
        .firstOrNull { it["id"].asString == id }
        ?: throw RpcError(400, "Регион не найден")

    fun register() {
        server.method("GetAccount") { account(it.account!!) }
        server.method("UpdateAccount") { call ->
            val firstName = call.params.string("firstName").orEmpty()
            val lastName = call.params.string("lastName").orEmpty()
            if (firstName.isBlank() || lastName.isBlank()) throw RpcError(400, "Введите имя и фамилию")
            call.account!!.apply {
                this.firstName = firstName
                this.lastName = lastName
                patronymic = call.params.string("patronymic")
            }
            account(call.account)
        }
        server.method("UpdateAccountRegion") { call ->
            val regionId = region(call.params["regionId"].asString)["id"].asString
            call.account!!.regionId = regionId
            account(call.account)
        }
        server.method("StartEmailChange") { call ->
            val email = call.params.string("email").orEmpty()
            if (!emailPattern.matches(email)) throw RpcError(400, "Некорректный e-mail")
            val account = call.account!!
            server.sign.start(email, email) {
                account.email = email
                account(account)
            }
        }
        server.method("EndEmailChange") { server.sign.finish(it, 400, "Неверный код") }
        server.method("Logout") { call ->
            server.accounts.tokens.remove(call.token)
            null
        }
        server.method("DeleteAccount") { call ->
            server.accounts.list.remove(call.account)
            server.accounts.tokens.values.removeAll { it == call.account }
            null
        }
    }
}
