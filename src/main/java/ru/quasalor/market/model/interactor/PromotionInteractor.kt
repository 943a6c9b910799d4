/*
 * Fetches the promotion list over the RPC API and keeps the latest successful answer, so
 * hasPromotion can be asked synchronously afterwards. The request runs on the io scheduler and
 * results arrive on the ui scheduler. The cached list is replaced only on success, and a failed
 * call leaves the previous list in place.
 */
package ru.quasalor.market.model.interactor

import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.PromotionListResponse
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.model.data.server.LsrApi
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.system.SchedulersProvider
import javax.inject.Inject

class PromotionInteractor @Inject constructor(
    private val api: LsrApi,
    private val authHolder: AuthHolder,
    private val schedulers: SchedulersProvider
) {

    /**
     * The promotions the last getPromotionList gave; none until it has answered.
     */
    private var promotions: List<Promotion> = emptyList()

    fun getPromotionList(): Single<List<Promotion>> {
        // Each call sends a new request and does not read the cache.
        return api.rpcRequest(LsrRpcRequest("GetPromotionList", emptyMap<String, Any>()))
            .map {
                val type = object : TypeToken<PromotionListResponse>() {}.type
                val result: PromotionListResponse = it.mutate(type)
                // A response without items becomes an empty list, so neither subscribers nor the
                // cache ever get null.
                result.items ?: emptyList()
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSuccess { promotions = it }
    }


    /**
     * True when the last getPromotionList of this instance gave any promotion.
     */
    fun hasPromotion(): Boolean {
        return promotions.isNotEmpty()
    }
}
