package ru.quasalor.market.model.interactor

import io.reactivex.Completable
import io.reactivex.Observable
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.data.server.LsrApi
import ru.quasalor.market.model.data.server.client.FavoritesHolder
import ru.quasalor.market.model.system.SchedulersProvider
import javax.inject.Inject

class FavoriteInteractor @Inject constructor(
    private val api: LsrApi,
    private val favoritesHolder: FavoritesHolder,
    private val schedulers: SchedulersProvider
) {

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
                val count: Int = it.mutate(Int::class.java)
                count
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSuccess { favoritesHolder.setCount(it) }
            .ignoreElement()
}
