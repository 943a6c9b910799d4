/*
 * Turns any error into a localized message for the user. HTTP errors are mapped by status code,
 * I/O failures get the network message, and everything else gets the unknown-error text.
 */
package ru.quasalor.market.util

import java.io.IOException
import retrofit2.HttpException
import ru.quasalor.market.R
import ru.quasalor.market.model.system.ResourceManager

fun Throwable.userMessage(resourceManager: ResourceManager): String {
    return when (this) {
        is HttpException -> resourceManager.getString(
            when (code()) {
                304 -> R.string.not_modified_error
                409 -> R.string.conflict_error
                422 -> R.string.unprocessable_error
                400 -> R.string.bad_request_error
                401 -> R.string.unauthorized_error
                403 -> R.string.forbidden_error
                404 -> R.string.not_found_error
                405 -> R.string.method_not_allowed_error
                // Only 500 to 503 count as server errors, so 504 or any other unlisted code falls
                // through to unknown_error.
                500, 501, 502, 503 -> R.string.server_error_error
                else -> R.string.unknown_error
            }
        )
        is IOException -> resourceManager.getString(R.string.network_error)
        else -> resourceManager.getString(R.string.unknown_error)
    }
}
