// Part of the backend's stand-in (see MarketServer): the accounts of data.json and those signed up,
// in memory with their sign-in tokens, and the sign-in method.
package stubs.server

import java.security.MessageDigest
import java.util.UUID

/** An account of the server stand-in; the password is kept as the app sends it, a SHA-256 hex. */
class Account(
    val phone: String,
    var passwordHash: String,
    var firstName: String,
    var lastName: String?,
    var patronymic: String?,
    var email: String?,
    var regionId: String
)

fun sha256(text: String): String =
    MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

/** Phones are told apart by their digits alone, whatever mask the app puts around them. */
fun digits(phone: String) = phone.filter { it.isDigit() }

/** Accounts, their tokens and the sign-in method. */
class Accounts(private val server: MarketServer) {

    val list = server.data["accounts"].asJsonArray.map {
        val account = it.asJsonObject
        Account(
            account["phone"].asString,
            sha256(account["password"].asString),
            account["firstName"].asString,
            account.string("lastName"),
            account.string("patronymic"),
            account.string("email"),
            account["regionId"].asString
        )
    }.toMutableList()

    /** Token to account; a token not here is refused with HTTP 401. */
    val tokens = mutableMapOf<String, Account>()

    fun byPhone(phone: String) = list.firstOrNull { digits(it.phone) == digits(phone) }

    fun byToken(token: String?) = tokens[token]

    fun signIn(account: Account) = UUID.randomUUID().toString().also { tokens[it] = account }

    fun register() {
        server.open("Authorize") { call ->
            val credentials = call.params["credentials"].asJsonObject
            val account = byPhone(credentials["login"].asString)
                ?.takeIf { it.passwordHash == credentials["password"].asString }
                ?: throw RpcError(400, null, "Incorrect login or password")
            mapOf("accessToken" to signIn(account))
        }
    }
}
