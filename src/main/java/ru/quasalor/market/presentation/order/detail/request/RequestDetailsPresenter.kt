/*
 * Backs the request details screen. It shows the injected order on first attach. On request it
 * looks up a region or contract by id in the holders' lists and pushes the match to the view. An
 * id with no match leads to no view call at all. Question taps open the question flow for the
 * given order id and number.
 */
package ru.quasalor.market.presentation.order.detail.request

import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.Screens
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.model.data.server.client.ContractHolder
import ru.quasalor.market.model.data.server.client.RegionHolder
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter

@InjectViewState(value = `RequestDetailsView$$State`::class)
class RequestDetailsPresenter @Inject constructor(
    private val order: Order,
    private val regionHolder: RegionHolder,
    private val contractHolder: ContractHolder,
    private val router: FlowRouter
) : BasePresenter<RequestDetailsView>() {

    override fun onFirstViewAttach() {
        viewState.showOrder(order)
    }

    fun findRegion(regionId: String) {
        // This is a linear search, and if ids repeat, the first region with an equal id wins.
        regionHolder.getRegionList()
            .firstOrNull { it.id == regionId }
            ?.let { viewState.showRegionSpecifications(it) }
    }

    fun findContract(contractId: String) {
        contractHolder.getContractList()
            .firstOrNull { it.id == contractId }
            ?.let { viewState.showContractSpecifications(it) }
    }

    fun onQuestionClick(orderId: String, orderNumber: String){
        router.startFlow(Screens.QuestionScreen(orderId, orderNumber))
    }
}
