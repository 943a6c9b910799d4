/*
 * Names the document kinds that the web screen can show, each with its own title.
 */
package ru.quasalor.market.ui.web

enum class WebType {
    PDA,
    LICENCE,
    TERM
}
