package ru.quasalor.market.model.interactor

import ru.quasalor.market.model.data.server.LsrApi
import ru.quasalor.market.model.data.server.cart.CartHolder
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.server.client.ContractHolder
import ru.quasalor.market.model.data.server.client.OrderFilterHolder
import ru.quasalor.market.model.system.SchedulersProvider
import javax.inject.Inject

class OrderInteractor @Inject constructor(
    private val cartHolder: CartHolder,
    private val contractHolder: ContractHolder,
    private val orderFilterHolder: OrderFilterHolder,
    private val lsrApi: LsrApi,
    private val authHolder: AuthHolder,
    private val schedulers: SchedulersProvider
)
