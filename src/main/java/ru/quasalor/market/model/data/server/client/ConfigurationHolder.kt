/*
 * Holds the last loaded configuration; it stays null until CommonInteractor.loadConfiguration
 * succeeds.
 */
package ru.quasalor.market.model.data.server.client

import ru.quasalor.market.entity._global.ConfigurationObject
import javax.inject.Inject

class ConfigurationHolder @Inject constructor() {
    @Volatile
    var configuration: ConfigurationObject? = null
}
