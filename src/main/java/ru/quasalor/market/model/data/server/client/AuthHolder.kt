/*
 * Holds the bearer token that OkHttpClientFactory's interceptor reads on each request; null means
 * there is none.
 */
package ru.quasalor.market.model.data.server.client

import javax.inject.Inject

class AuthHolder @Inject constructor() {
    @Volatile
    var token: String? = null
}
