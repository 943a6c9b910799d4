package ru.quasalor.market.entity

import com.google.gson.Gson
import ru.quasalor.market.model.data.server.toLsrThrowable
import java.lang.reflect.Type

/**
 * The envelope of every server answer: data on success, the error fields otherwise.
 */
data class LsrRpcResponse(
    val isSuccess: Boolean,
    val data: Any?,
    val errorCode: Int,
    val errorMessage: String?,
    val userMessage: String?
)

fun <T> LsrRpcResponse.mutate(type: Type): T {
    if (!isSuccess) throw toLsrThrowable()
    val gson = Gson()
    return gson.fromJson(gson.toJsonTree(data), type)
}
