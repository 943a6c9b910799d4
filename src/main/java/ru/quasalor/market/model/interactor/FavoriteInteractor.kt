/*
 * Lists and edits the account's favourite products over LsrApi. Adding, removing and loading the
 * count all answer with the new count, which countRequest pushes into FavoritesHolder for every
 * observeFavoritesCount subscriber. The favourites list itself is returned to the caller only and
 * is not kept.
 */
package ru.quasalor.market.model.interactor

import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.quasalor.market.di.DefaultPageSize
import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.ProductListResponse
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.data.server.LsrApi
import ru.quasalor.market.model.data.server.client.FavoritesHolder
import ru.quasalor.market.model.system.SchedulersProvider
import javax.inject.Inject

class FavoriteInteractor @Inject constructor(
    private val api: LsrApi,
    private val favoritesHolder: FavoritesHolder,
    private val schedulers: SchedulersProvider,
    @DefaultPageSize private val pageSize: PrimitiveWrapper<Int>
) {

    /**
     * Pages start at 1.
     */
    fun getFavoriteList(sort: LsrSort, page: Int): Single<ProductListResponse> =
        api.rpcRequest(LsrRpcRequest("GetFavoriteList", mapOf("sort" to sort, "page" to page, "pageSize" to pageSize.value)))
            .map {
                // The page size comes from the injected DefaultPageSize value, as in
                // CatalogInteractor.getProductList; the page is returned, not stored.
                val type = object : TypeToken<ProductListResponse>() {}.type
                val result: ProductListResponse = it.mutate(type)
                result
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * FavoritesHolder keeps the latest count in a BehaviorRelay, so a new subscriber gets it at
     * once; nothing arrives before the first successful count call.
     */
    fun observeFavoritesCount(): Observable<Int> = favoritesHolder.observeCount()

    fun loadFavoritesCount(): Completable = countRequest(LsrRpcRequest("GetFavoriteCount", emptyMap<String, Any>()))

    fun addToFavorites(productId: String): Completable =
        countRequest(LsrRpcRequest("AddProductToFavorites", mapOf("productId" to productId)))

    fun removeFromFavorites(productId: String): Completable =
        countRequest(LsrRpcRequest("RemoveProductFromFavorites", mapOf("productId" to productId)))

    /**
     * Each of these calls answers with the account's new favourites count.
     */
    private fun countRequest(request: LsrRpcRequest): Completable =
        api.rpcRequest(request)
            .map {
                // Each answer is read as the new count; doOnSuccess after observeOn writes it on
                // schedulers.ui(), and a failed call leaves the previous count in place.
                val count: Int = it.mutate(Int::class.java)
                count
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSuccess { favoritesHolder.setCount(it) }
            .ignoreElement()
}
