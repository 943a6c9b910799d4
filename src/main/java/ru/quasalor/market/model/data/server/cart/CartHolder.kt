package ru.quasalor.market.model.data.server.cart

import javax.inject.Inject

class CartHolder @Inject constructor()
