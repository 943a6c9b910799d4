package ru.quasalor.market.model.interactor

import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.data.server.LsrApi
import ru.quasalor.market.model.data.server.client.ContractHolder
import ru.quasalor.market.model.data.server.client.RegionHolder
import ru.quasalor.market.model.system.SchedulersProvider
import javax.inject.Inject

class AccountInteractor @Inject constructor(
    private val api: LsrApi,
    private val contractHolder: ContractHolder,
    private val regionHolder: RegionHolder,
    private val schedulers: SchedulersProvider
) {

    fun loadContracts(): Single<List<Contract>> {
        return api.rpcRequest(LsrRpcRequest("GetContracts", emptyMap<String, Any>()))
            .map {
                val type = object : TypeToken<List<Contract>>() {}.type
                val result: List<Contract> = it.mutate(type)
                contractHolder.setContractList(result)
                result
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Loads the contract the account works under (a stub one when it has none) into observeContract.
     */
    fun loadContract(): Completable {
        return api.rpcRequest(LsrRpcRequest("GetContract", emptyMap<String, Any>()))
            .map {
                val result: Contract = it.mutate(Contract::class.java)
                contractHolder.setContract(result)
            }
            .ignoreElement()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun selectContract(contract: Contract): Completable {
        return api.rpcRequest(LsrRpcRequest("SelectContract", mapOf("contractId" to contract.id)))
            .map {
                val result: Contract = it.mutate(Contract::class.java)
                contractHolder.setContract(result)
            }
            .ignoreElement()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun observeContract(): Observable<Contract> = contractHolder.observeContract()

    fun observeRegion(): Observable<Region> = regionHolder.observeRegion()
}
