/*
 * Wraps the server's RPC calls for a category's product filters and the user's saved filters. Each
 * public method names an RPC method and its parameters. The private request helper sends the call
 * through LsrApi, converts the answer with mutate into the type the TypeToken carries, and runs
 * the call on the io scheduler with the result delivered on the ui scheduler. When saving,
 * ProductFilter objects become conditions through toCondition, and getProductFilters writes the
 * values it sent back into the filters it receives.
 */
package ru.quasalor.market.model.interactor

import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import ru.quasalor.market.entity.LsrRpcCondition
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.UserFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.data.server.LsrApi
import ru.quasalor.market.model.data.server.toLsrThrowable
import ru.quasalor.market.model.system.SchedulersProvider
import javax.inject.Inject

/**
 * Keeps no state between calls; it holds only the API and the schedulers.
 */
class FilterInteractor @Inject constructor(
    private val api: LsrApi,
    private val schedulers: SchedulersProvider
) {

    /**
     * The category's filter parameters with these values chosen, and those no product matches
     * with them.
     */
    fun getProductFilters(category: Category, conditions: List<LsrRpcCondition>): Single<ProductFilterResponse> =
        request<ProductFilterResponse>(
            "GetProductFilters",
            mapOf("categoryId" to category.id, "conditions" to conditions),
            object : TypeToken<ProductFilterResponse>() {}
        ).doOnSuccess { response ->
            response.filters.forEach { filter -> filter.setValue(conditions.find { it.property == filter.id }?.value) }
        }

    /**
     * Returns the category's saved filters, converted through request like the other answers here.
     */
    fun getUserFilters(category: Category): Single<UserFilterResponse> =
        request("GetUserFilterList", mapOf("categoryId" to category.id), object : TypeToken<UserFilterResponse>() {})

    /**
     * Filters whose toCondition gives null are left out, so a parameter with no value chosen is
     * not saved; an empty list is still sent.
     */
    fun createUserFilter(filterName: String, category: Category, filters: List<ProductFilter>): Single<LsrUserProductFilter> =
        request(
            "CreateUserFilter",
            mapOf("name" to filterName, "categoryId" to category.id, "conditions" to filters.mapNotNull { it.toCondition() }),
            object : TypeToken<LsrUserProductFilter>() {}
        )

    /**
     * filterId is the saved filter's current name.
     */
    fun updateUserFilter(
        filterId: String,
        filterName: String,
        category: Category,
        filters: List<ProductFilter>
    ): Single<LsrUserProductFilter> =
        request(
            "UpdateUserFilter",
            mapOf(
                "filterId" to filterId,
                "name" to filterName,
                "categoryId" to category.id,
                "conditions" to filters.mapNotNull { it.toCondition() }
            ),
            object : TypeToken<LsrUserProductFilter>() {}
        )

    /**
     * filterId is the saved filter's name, as on update.
     */
    fun removeUserFilter(filterId: String): Completable =
        api.rpcRequest(LsrRpcRequest("RemoveUserFilter", mapOf("filterId" to filterId)))
            .flatMapCompletable { if (it.isSuccess) Completable.complete() else Completable.error(it.toLsrThrowable()) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * The TypeToken subclass keeps the generic argument, such as a list's element type, available
     * at run time for mutate. subscribeOn puts the network call on io. observeOn hands the result,
     * and any operator added after it such as the doOnSuccess in getProductFilters, to the ui
     * scheduler.
     */
    private fun <T> request(method: String, params: Map<String, Any?>, type: TypeToken<T>): Single<T> =
        api.rpcRequest(LsrRpcRequest(method, params))
            .map { it.mutate<T>(type.type) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
}
