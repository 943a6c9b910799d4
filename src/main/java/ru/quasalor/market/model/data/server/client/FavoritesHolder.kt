package ru.quasalor.market.model.data.server.client

import javax.inject.Inject

class FavoritesHolder @Inject constructor()
