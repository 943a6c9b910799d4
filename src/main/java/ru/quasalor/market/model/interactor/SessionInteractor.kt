/*
 * Keeps the auth token in AuthHolder in step with the token saved in Prefs. restoreSession copies
 * the saved token in at start, clearSession drops both copies, and signOut asks the server to log
 * out before clearing.
 */
package ru.quasalor.market.model.interactor

import io.reactivex.Completable
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.model.data.server.LsrApi
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.server.toLsrThrowable
import ru.quasalor.market.model.data.storage.Prefs
import ru.quasalor.market.model.system.SchedulersProvider
import javax.inject.Inject

class SessionInteractor @Inject constructor(
    private val prefs: Prefs,
    private val authHolder: AuthHolder,
    private val api: LsrApi,
    private val schedulers: SchedulersProvider
) {

    /**
     * Puts the saved token, if any, into AuthHolder; true when there is a session.
     */
    fun restoreSession(): Boolean {
        // Overwrites any token already held, even with null when nothing is saved.
        authHolder.token = prefs.accessToken
        return authHolder.token != null
    }

    fun clearSession() {
        authHolder.token = null
        prefs.clearSignInCredentials()
    }

    /**
     * The server drops the token, then the session is cleared.
     */
    fun signOut(): Completable {
        // On a failed answer the Completable errors with toLsrThrowable and doOnComplete does not
        // run, so the local session stays; after success the clearing runs on the ui scheduler.
        return api.rpcRequest(LsrRpcRequest("Logout", emptyMap<String, Any>()))
            .flatMapCompletable { if (it.isSuccess) Completable.complete() else Completable.error(it.toLsrThrowable()) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnComplete { clearSession() }
    }
}
