package ru.quasalor.market.model.data.server.client

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import ru.quasalor.market.entity.common.Region
import javax.inject.Inject

class RegionHolder @Inject constructor() {

    @Volatile
    private var regionList: List<Region> = emptyList()
    private val regionRelay = BehaviorRelay.create<Region>()

    fun getRegionList(): List<Region> = regionList

    fun setRegionList(regionList: List<Region>) {
        this.regionList = regionList
    }

    /**
     * The region the account works in, as it is chosen.
     */
    fun observeRegion(): Observable<Region> = regionRelay.hide()
}
