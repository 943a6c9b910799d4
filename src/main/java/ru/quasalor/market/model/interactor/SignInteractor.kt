/*
 * Drives three account flows over the sign RPC API: password sign-in, two-step registration and
 * two-step password recovery. Start methods store their request and the returned session in
 * fields. Resend methods replay the stored request, and finish methods send the stored session id
 * with the entered code, so a start call must run before its resend or finish. Sign-in and a
 * successful registration finish save the result to prefs and set the access token on authHolder.
 * Every chain subscribes on the io scheduler and delivers on the ui scheduler.
 */
package ru.quasalor.market.model.interactor

import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.entity._global.Device
import ru.quasalor.market.entity.sign.`in`.SignInCredentials
import ru.quasalor.market.entity.sign.`in`.SignInRequest
import ru.quasalor.market.entity.sign.`in`.SignInResult
import ru.quasalor.market.entity.sign.recovery.RecoveryFinishRequest
import ru.quasalor.market.entity.sign.recovery.RecoverySession
import ru.quasalor.market.entity.sign.recovery.RecoveryStartRequest
import ru.quasalor.market.entity.sign.up.SignUpFinishRequest
import ru.quasalor.market.entity.sign.up.SignUpSession
import ru.quasalor.market.entity.sign.up.SignUpStartRequest
import ru.quasalor.market.model.data.server.SignApi
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.server.toLsrThrowable
import ru.quasalor.market.model.data.storage.Prefs
import ru.quasalor.market.model.system.SchedulersProvider
import ru.quasalor.market.util.toSha256
import javax.inject.Inject

class SignInteractor @Inject constructor(
    private val api: SignApi,
    private val prefs: Prefs,
    private val authHolder: AuthHolder,
    private val schedulers: SchedulersProvider
) {

    /**
     * Kept so signUpResend can repeat the exact request; a successful signUpFinish clears it.
     */
    private var signUpStartRequest: SignUpStartRequest? = null
    /**
     * Holds the session whose id signUpFinish sends; each start or resend replaces it.
     */
    private var signUpSession: SignUpSession? = null
    /**
     * These two fields are the recovery counterparts of the two above, and only a successful
     * recoveryFinish clears them.
     */
    private var recoveryStartRequest: RecoveryStartRequest? = null
    private var recoverySession: RecoverySession? = null
    /**
     * This one device descriptor, built from the stored app instance id, is sent with sign-in and
     * registration requests.
     */
    private val device = Device(prefs.appInstanceId, "asdasdafregecrgc")

    /**
     * The password is hashed with toSha256 before sending. Prefs and authHolder are updated before
     * the Single emits the result.
     */
    fun signIn(login: String, password: String): Single<SignInResult> {
        return api.rpcRequest(
            LsrRpcRequest("Authorize", SignInRequest(SignInCredentials(login, password.toSha256()), device)),
        )
            .map {
                val type = object : TypeToken<SignInResult>() {}.type
                val result: SignInResult = it.mutate(type)
                prefs.saveSignInCredentials(result)
                authHolder.token = result.accessToken
                result
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun signUpStart(
        phone: String,
        firstName: String,
        lastName: String?,
        patronymic: String?,
        password: String,
        regionId: String
    ): Single<Long> {
        // The request is stored before it is sent, so it stays even if the request fails, and
        // signUpResend retries the same data.
        signUpStartRequest = SignUpStartRequest(
            phone,
            firstName,
            lastName,
            patronymic,
            password.toSha256(),
            regionId,
            device
        )

        return api.rpcRequest(
            LsrRpcRequest(
                "StartAccountRegistration",
                this.signUpStartRequest!!
            )
        )
            .map {
                val type = object : TypeToken<SignUpSession>() {}.type
                val result: SignUpSession = it.mutate(type)
                this.signUpSession = result
                // Turns the session lifetime in seconds into an absolute deadline in epoch
                // milliseconds. For example, ttl 60 at time 1000000 gives 1060000.
                System.currentTimeMillis() + result.ttl * 1000L
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * This needs a prior signUpStart on this instance; otherwise the !! throws
     * NullPointerException at call time, before any Single exists.
     */
    fun signUpResend(): Single<Long> {
        return api.rpcRequest(
            LsrRpcRequest("StartAccountRegistration", this.signUpStartRequest!!)
        )
            .map {
                val type = object : TypeToken<SignUpSession>() {}.type
                val result: SignUpSession = it.mutate(type)
                this.signUpSession = result
                System.currentTimeMillis() + result.ttl * 1000L
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * verificationCode must be a decimal number, because toLong throws NumberFormatException while
     * the request is built, outside the returned Completable.
     */
    fun signUpFinish(verificationCode: String): Completable {
        return api.rpcRequest(
            LsrRpcRequest(
                "EndAccountRegistration",
                SignUpFinishRequest(this.signUpSession?.sessionId ?: "", verificationCode.toLong())
            )
        )
            .map {
                val type = object : TypeToken<SignInResult>() {}.type
                val result: SignInResult = it.mutate(type)
                // Registration state is cleared only on success, so a wrong code can be retried
                // against the same session.
                this.signUpStartRequest = null
                this.signUpSession = null
                prefs.saveSignInCredentials(result)
                authHolder.token = result.accessToken
                result
            }
            .ignoreElement()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Like signUpStart, this stores the request with the hashed new password before sending, so
     * recoveryResendCode can replay it.
     */
    fun recoveryStart(phone: String, password: String): Single<Long> {
        this.recoveryStartRequest = RecoveryStartRequest(
            phone,
            password.toSha256()
        )
        return api.rpcRequest(
            LsrRpcRequest("StartRestorePassword", this.recoveryStartRequest!!)
        )
            .map {
                val type = object : TypeToken<RecoverySession>() {}.type
                val result: RecoverySession = it.mutate(type)
                this.recoverySession = result
                System.currentTimeMillis() + result.ttl * 1000L
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun recoveryResendCode(): Single<Long> {
        return api.rpcRequest(
            LsrRpcRequest(
                "StartRestorePassword",
                this.recoveryStartRequest!!
            )
        )
            .map {
                val type = object : TypeToken<RecoverySession>() {}.type
                val result: RecoverySession = it.mutate(type)
                this.recoverySession = result
                System.currentTimeMillis() + result.ttl * 1000L
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * This needs a session from recoveryStart or recoveryResendCode. It checks isSuccess on the
     * raw response: success clears the recovery state, and failure becomes an error through
     * toLsrThrowable, leaving the state in place for another try.
     */
    fun recoveryFinish(verificationCode: String): Completable {
        return api.rpcRequest(
            LsrRpcRequest(
                "EndRestorePassword", RecoveryFinishRequest(
                    this.recoverySession!!.sessionId,
                    verificationCode.toLong()
                )
            )
        )
            .flatMapCompletable {
                if (it.isSuccess) {
                    this.recoverySession = null
                    this.recoveryStartRequest = null
                    Completable.complete()
                } else {
                    Completable.error(it.toLsrThrowable())
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    }

}
