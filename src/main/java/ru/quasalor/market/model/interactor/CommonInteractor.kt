/*
 * Loads the app configuration over SignApi and spreads it into ConfigurationHolder and
 * RegionHolder, which other code then reads synchronously.
 */
package ru.quasalor.market.model.interactor

import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity._global.ConfigurationObject
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.data.server.SignApi
import ru.quasalor.market.model.data.server.client.ConfigurationHolder
import ru.quasalor.market.model.data.server.client.RegionHolder
import ru.quasalor.market.model.system.SchedulersProvider
import javax.inject.Inject

class CommonInteractor @Inject constructor(
    private val api: SignApi,
    private val configurationHolder: ConfigurationHolder,
    private val regionHolder: RegionHolder,
    private val schedulers: SchedulersProvider
) {

    fun loadConfiguration(): Completable {
        return api.rpcRequest(LsrRpcRequest("GetConfiguration", emptyMap<String, Any>()))
            .map {
                val type = object : TypeToken<ConfigurationObject>() {}.type
                val result: ConfigurationObject = it.mutate(type)
                // Both holders are written inside map, before observeOn, so on the scheduler the
                // request runs on; both are filled before the Completable completes.
                configurationHolder.configuration = result
                // availableRegions are converted through toRegion, and the result replaces any
                // previous region list.
                regionHolder.setRegionList(result.availableRegions.map { region -> region.toRegion() })
            }
            .ignoreElement()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }
}
