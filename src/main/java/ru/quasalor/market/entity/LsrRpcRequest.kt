/*
 * Request body naming a remote method and carrying its params object.
 */
package ru.quasalor.market.entity

data class LsrRpcRequest(
    val method: String,
    val params: Any
)
