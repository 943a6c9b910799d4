package ru.quasalor.market.presentation.cart.delivery.address

import moxy.InjectViewState
import ru.quasalor.market.presentation._global.BasePresenter
import javax.inject.Inject

/**
 * The address page keeps its fields itself; the delivery screen reads them.
 */
@InjectViewState
class CartDeliveryAddressPresenter @Inject constructor() : BasePresenter<CartDeliveryAddressView>()
