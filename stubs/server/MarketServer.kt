// Stand-in for the shop's backend, which can't be had here: a small JSON-RPC server on
// 127.0.0.1 (the JDK's com.sun.net.httpserver and Gson) answering the methods the app's interactors
// call, in the app's envelope, with its state in memory and its catalog content in data.json.
package stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.Executors

/** A refusal answered inside the envelope. */
class RpcError(val code: Int, val userMessage: String? = null, message: String? = userMessage) : RuntimeException(message)

/** A refusal answered with an HTTP status. */
class HttpError(val status: Int) : RuntimeException("HTTP $status")

/** One call: its parameters and, for calls that need the token, the signed-in account and the token. */
class Call(val params: JsonObject, val account: Account?, val token: String? = null)

class MarketServer(private val port: Int) {

    val gson: Gson = GsonBuilder().serializeNulls().create()
    val data: JsonObject = javaClass.getResourceAsStream("/data.json")!!.reader(Charsets.UTF_8)
        .use { JsonParser.parseReader(it).asJsonObject }
    val accounts = Accounts(this)

    val catalog = Catalog(this)
    val orders = Orders(this)

    /** Method name to handler; `open` ones need no token. */
    private val methods = mutableMapOf<String, (Call) -> Any?>()
    private val openMethods = mutableSetOf<String>()
    private var server: HttpServer? = null
    val sign = Sign(this).apply { register() }
    val contracts = Contracts(this).apply { register() }
    val profile = Profile(this).apply { register() }
    val filters = Filters(this).apply { register() }

    init {
        open("GetConfiguration") { configuration() }
        accounts.register()
        catalog.register()
        orders.register()
        method("GetContactList") { data["contactRegions"] }
    }

    fun open(name: String, handler: (Call) -> Any?) {
        openMethods += name
        methods[name] = handler
    }

    fun method(name: String, handler: (Call) -> Any?) {
        methods[name] = handler
    }

    val baseUrl get() = "http://127.0.0.1:$port/"

    fun start() = apply {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/api/rpc/") { handle(it) }
            createContext("/api/files/web/") { sendImage(it) }
            createContext("/payment/") { orders.sendPaymentPage(it) }
            executor = Executors.newCachedThreadPool()
            start()
        }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun configuration(): Any {
        val configuration = data["configuration"].asJsonObject
        return mapOf(
            "lastSyncDate" to System.currentTimeMillis(),
            "availableRegions" to data["regions"],
            "privacyPolicy" to baseUrl + configuration["privacyPolicy"].asString,
            "serviceTerms" to baseUrl + configuration["serviceTerms"].asString,
            "pdaId" to baseUrl + configuration["pdaId"].asString
        )
    }

    private fun handle(exchange: HttpExchange) {
        val answer: Any = try {
            val request = JsonParser.parseString(exchange.requestBody.reader(Charsets.UTF_8).readText()).asJsonObject
            val name = request["method"].asString
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            val account = if (name in openMethods) null else accounts.byToken(token) ?: throw HttpError(401)
            val handler = methods[name] ?: throw RpcError(404, null, "Unknown method $name")
            val params = request["params"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            synchronized(this) { envelope(true, handler(Call(params, account, token))) }
        } catch (e: HttpError) {
            exchange.sendResponseHeaders(e.status, -1)
            exchange.close()
            return
        } catch (e: RpcError) {
            envelope(false, null, e.code, e.message, e.userMessage)
        }
        val bytes = gson.toJson(answer).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun envelope(
        isSuccess: Boolean,
        data: Any?,
        errorCode: Int = 0,
        errorMessage: String? = null,
        userMessage: String? = null
    ) = mapOf(
        "isSuccess" to isSuccess,
        "data" to data,
        "errorCode" to errorCode,
        "errorMessage" to errorMessage,
        "userMessage" to userMessage
    )
}

fun JsonObject.string(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
