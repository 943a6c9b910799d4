/*
 * Builds OkHttp clients around one interceptor. The interceptor reads AuthHolder.token on every
 * request, not when create runs, so a token set after the client was built still applies.
 */
package ru.quasalor.market.model.data.server.client

import okhttp3.OkHttpClient
import ru.quasalor.market.model.data.server.ServerError
import ru.quasalor.market.model.data.server.TokenInvalidError
import javax.inject.Inject

class OkHttpClientFactory @Inject constructor(
    private val authHolder: AuthHolder
) {

    /**
     * Calls with auth carry the token; an HTTP failure of any call becomes a ServerError.
     */
    fun create(withAuth: Boolean): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
            if (withAuth) {
                // With no token the request is never sent; the interceptor throws
                // TokenInvalidError instead, and header() replaces any Authorization header
                // already present.
                val token = authHolder.token ?: throw TokenInvalidError()
                request.header("Authorization", "Bearer $token")
            }
            val response = chain.proceed(request.build())
            // isSuccessful covers codes 200 to 299. The body is closed before throwing because the
            // response never reaches the caller; for example, a 401 becomes ServerError(401) with
            // the message "HTTP 401".
            if (!response.isSuccessful) {
                response.close()
                throw ServerError(response.code())
            }
            response
        }
        .build()
}
