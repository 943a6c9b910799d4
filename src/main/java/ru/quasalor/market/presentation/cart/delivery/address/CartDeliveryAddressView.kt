/*
 * Moxy view of the address page; it declares no commands of its own.
 */
package ru.quasalor.market.presentation.cart.delivery.address

import moxy.MvpView

interface CartDeliveryAddressView : MvpView
