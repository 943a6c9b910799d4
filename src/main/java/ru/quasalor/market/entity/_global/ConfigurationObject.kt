/*
 * Configuration data: last sync time, available regions, optional policy and terms texts, and a
 * pdaId.
 */
package ru.quasalor.market.entity._global

import ru.quasalor.market.entity.common.RegionResponse

data class ConfigurationObject (
    val lastSyncDate: Long,
    val availableRegions: List<RegionResponse>,
    val privacyPolicy: String?,
    val serviceTerms: String?,
    val pdaId: String
)
