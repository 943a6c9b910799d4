/*
 * Reads the catalog over LsrApi: category lists, product pages and single products. Each call
 * builds an LsrRpcRequest, reads the result with mutate into a TypeToken-given type, subscribes on
 * schedulers.io() and delivers on schedulers.ui(). Nothing is kept between calls. Both category
 * calls go through getCategories, and product pages take their size from the injected
 * DefaultPageSize value.
 */
package ru.quasalor.market.model.interactor

import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import ru.quasalor.market.di.DefaultPageSize
import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.entity.CategoryListResponse
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.ProductListResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFull
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.data.server.LsrApi
import ru.quasalor.market.model.system.SchedulersProvider
import javax.inject.Inject

class CatalogInteractor @Inject constructor(
    private val api: LsrApi,
    @DefaultPageSize private val pageSize: PrimitiveWrapper<Int>,
    private val schedulers: SchedulersProvider
) {

    /**
     * Root categories; a non-blank search gives the categories of any level whose title has it.
     */
    fun getCategoryList(search: String): Single<List<Category>> =
        getCategories(LsrRpcRequest("GetCategoryList", mapOf("search" to search)))
            .map { it.items ?: emptyList() }

    /**
     * Returns the whole CategoryListResponse, whose items may be null; search is sent as given,
     * null included.
     */
    fun getSubcategoryList(category: Category, search: String?): Single<CategoryListResponse> =
        getCategories(
            LsrRpcRequest("GetSubcategoryList", mapOf("categoryId" to category.id, "search" to search))
        )

    /**
     * Pages start at 1.
     */
    fun getProductList(
        category: Category,
        filter: ProductFilterResponse?,
        sort: LsrSort,
        page: Int
    ): Single<ProductListResponse> {
        // filter?.conditions is null when no filter is passed and an empty list when nothing is
        // chosen. Otherwise it holds one LsrRpcCondition per chosen parameter; for example, a
        // range chosen as 1900 and 2100 is sent with operator "between" and those two values.
        val params = mapOf(
            "categoryId" to category.id,
            "filter" to filter?.conditions,
            "sort" to sort,
            "page" to page,
            "pageSize" to pageSize.value
        )
        return api.rpcRequest(LsrRpcRequest("GetProductList", params))
            .map {
                val type = object : TypeToken<ProductListResponse>() {}.type
                it.mutate<ProductListResponse>(type)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Fetches one product by id and reads it as ProductFull.
     */
    fun getProductFull(productId: String): Single<ProductFull> =
        api.rpcRequest(LsrRpcRequest("GetProduct", mapOf("productId" to productId)))
            .map {
                val type = object : TypeToken<ProductFull>() {}.type
                it.mutate<ProductFull>(type)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * Shared by both category calls; only getCategoryList turns null items into an empty list.
     */
    private fun getCategories(request: LsrRpcRequest): Single<CategoryListResponse> =
        api.rpcRequest(request)
            .map {
                val type = object : TypeToken<CategoryListResponse>() {}.type
                it.mutate<CategoryListResponse>(type)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
}
