package ru.quasalor.market.model.interactor

import javax.inject.Inject

class CatalogInteractor @Inject constructor()
