package ru.quasalor.market.model.data.server

/**
 * A call that needs the token was made without one.
 */
class TokenInvalidError : RuntimeException()
