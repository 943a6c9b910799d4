/*
 * The contract list sits in a volatile field read synchronously and is replaced whole on each set.
 * The selected contract sits in a BehaviorRelay, which replays the latest value to each new
 * observer. That relay emits nothing before the first setContract, and hide() keeps observers from
 * pushing into it.
 */
package ru.quasalor.market.model.data.server.client

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import ru.quasalor.market.entity.account.Contract
import javax.inject.Inject

/**
 * The account's contracts as last loaded, and the contract it works under.
 */
class ContractHolder @Inject constructor() {

    @Volatile
    private var contractList: List<Contract> = emptyList()
    private val contractRelay = BehaviorRelay.create<Contract>()

    fun getContractList(): List<Contract> = contractList

    fun setContractList(contractList: List<Contract>) {
        this.contractList = contractList
    }

    fun setContract(contract: Contract) = contractRelay.accept(contract)

    fun observeContract(): Observable<Contract> = contractRelay.hide()
}
