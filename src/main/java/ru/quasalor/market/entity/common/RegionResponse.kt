/*
 * The server's form of a region; toRegion copies it into the Serializable Region.
 */
package ru.quasalor.market.entity.common

data class RegionResponse(
    val id: String,
    val title: String
) {
    fun toRegion() = Region(id, title)
}
