package ru.quasalor.market.model.data.server

/**
 * An HTTP-level refusal of the server, such as 401 (token refused) or 419 (too many tries).
 */
class ServerError(val errorCode: Int) : RuntimeException("HTTP $errorCode")
