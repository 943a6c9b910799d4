// Part of the backend's stand-in (see MarketServer): sign-up and password recovery by a
// verification code. Each code is random, printed as "code for <phone>: <code>" and kept in `codes`
// for tests; a session lives `ttl` seconds and takes `maxTries` codes, then answers HTTP 419.
package stubs.server

import java.util.UUID

class Sign(private val server: MarketServer) {

    class Session(val code: String, val expiresAt: Long, val finish: () -> Any?) {
        var tries = 0
    }

    /** Seconds a code lives. */
    var ttl = 60L
    val maxTries = 3
    val sessions = mutableMapOf<String, Session>()

    /** The last code sent, by the phone's digits (by the address for an e-mail). */
    val codes = mutableMapOf<String, String>()

    fun register() {
        server.open("StartAccountRegistration") { call ->
            val params = call.params
            val phone = params["phone"].asString
            if (server.accounts.byPhone(phone) != null) {
                throw RpcError(400, "Пользователь с таким номером уже зарегистрирован")
            }
            start(phone) {
                val account = Account(
                    phone, params["password"].asString, params["firstName"].asString, params.string("lastName"),
                    params.string("patronymic"), null, params["regionId"].asString
                )
                server.accounts.list += account
                mapOf("accessToken" to server.accounts.signIn(account))
            }
        }
        server.open("EndAccountRegistration") { finish(it, 400, "Неверный код подтверждения") }
        server.open("StartRestorePassword") { call ->
            val account = server.accounts.byPhone(call.params["phone"].asString)
                ?: throw RpcError(400, "Пользователь с таким номером не найден")
            val password = call.params["password"].asString
            start(account.phone) {
                account.passwordHash = password
                null
            }
        }
        server.open("EndRestorePassword") { finish(it, 409, "Неверный код") }
    }

    /** Sends a code to the phone (or, with its own key, the e-mail) and opens its session. */
    fun start(phone: String, key: String = digits(phone), finish: () -> Any?): Any {
        val code = (1000..9999).random().toString()
        val sessionId = UUID.randomUUID().toString()
        sessions[sessionId] = Session(code, System.currentTimeMillis() + ttl * 1000, finish)
        codes[key] = code
        println("code for $phone: $code")
        return mapOf("sessionId" to sessionId, "ttl" to ttl)
    }

    fun finish(call: Call, errorCode: Int, wrongCode: String): Any? {
        val sessionId = call.params["sessionId"].asString
        val session = sessions[sessionId] ?: throw RpcError(errorCode, "Запросите код повторно")
        if (++session.tries > maxTries) {
            sessions.remove(sessionId)
            throw HttpError(419)
        }
        if (System.currentTimeMillis() > session.expiresAt) throw RpcError(errorCode, "Срок действия кода истёк")
        if (call.params["verificationCode"].asString != session.code) throw RpcError(errorCode, wrongCode)
        sessions.remove(sessionId)
        return session.finish()
    }
}
