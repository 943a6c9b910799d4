/*
 * Exposes a document's title, size and url as strings, using an empty string for any null raw
 * value.
 */
package ru.quasalor.market.entity.order

import java.io.Serializable

data class Document (

    private val _title: String?,

    private val _size: String?,

    private val _url: String?

): Serializable {

    val title: String
        get() = _title.orEmpty()

    val size: String
        get() = _size.orEmpty()

    val url: String
        get() = _url.orEmpty()

}
