/*
 * Each LsrRpcRequest is POSTed as the body to ".", the Retrofit base URL; CommonInteractor loads
 * the configuration through it.
 */
package ru.quasalor.market.model.data.server

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcResponse

interface SignApi {

    @POST(".")
    fun rpcRequest(@Body request: LsrRpcRequest): Single<LsrRpcResponse>
}
