package ru.quasalor.market.model.interactor

import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.storage.Prefs
import javax.inject.Inject

class SessionInteractor @Inject constructor(
    private val prefs: Prefs,
    private val authHolder: AuthHolder
) {

    /**
     * Puts the saved token, if any, into AuthHolder; true when there is a session.
     */
    fun restoreSession(): Boolean {
        authHolder.token = prefs.accessToken
        return authHolder.token != null
    }

    fun clearSession() {
        authHolder.token = null
        prefs.clearSignInCredentials()
    }
}
