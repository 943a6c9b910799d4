/*
 * Keeps the regions from the last configuration load. The list is empty until
 * CommonInteractor.loadConfiguration sets it and is replaced whole each time, with the volatile
 * field making the new list visible across threads.
 */
package ru.quasalor.market.model.data.server.client

import ru.quasalor.market.entity.common.Region
import javax.inject.Inject

class RegionHolder @Inject constructor() {

    @Volatile
    private var regionList: List<Region> = emptyList()

    fun getRegionList(): List<Region> = regionList

    fun setRegionList(regionList: List<Region>) {
        this.regionList = regionList
    }
}
