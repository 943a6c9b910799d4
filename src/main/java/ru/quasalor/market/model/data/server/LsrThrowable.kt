/*
 * Turns a failed LsrRpcResponse into a RuntimeException whose message is errorMessage; the code
 * and userMessage are kept in lsrError.
 */
package ru.quasalor.market.model.data.server

import ru.quasalor.market.entity.LsrRpcResponse

data class LsrError(
    val errorCode: Int,
    val userMessage: String?,
    val errorMessage: String?
)

class LsrThrowable(val lsrError: LsrError) : RuntimeException(lsrError.errorMessage)

fun LsrRpcResponse.toLsrThrowable() = LsrThrowable(LsrError(errorCode, userMessage, errorMessage))
