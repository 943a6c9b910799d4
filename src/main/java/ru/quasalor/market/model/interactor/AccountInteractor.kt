/*
 * Wraps the account's RPC calls over LsrApi. Each call builds an LsrRpcRequest from a method name
 * and a params map, reads the result with mutate, subscribes on schedulers.io() and delivers on
 * schedulers.ui(). Account and region results go to PublishRelays, so only observers already
 * subscribed see them; contracts go to ContractHolder, whose relay keeps the latest. The e-mail
 * change holds state: startEmailChange stores the address and session that resendEmailCode and
 * finishEmailChange read later.
 */
package ru.quasalor.market.model.interactor

import com.google.gson.reflect.TypeToken
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.account.Account
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.account.EmailChangeSession
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.data.server.LsrApi
import ru.quasalor.market.model.data.server.toLsrThrowable
import ru.quasalor.market.model.data.server.client.ContractHolder
import ru.quasalor.market.model.system.SchedulersProvider
import javax.inject.Inject

class AccountInteractor @Inject constructor(
    private val api: LsrApi,
    private val contractHolder: ContractHolder,
    private val schedulers: SchedulersProvider
) {

    /**
     * The account as each call returns it, and the region it changes to.
     */
    private val accountRelay = PublishRelay.create<Account>()
    /**
     * Gets a region only after UpdateAccountRegion completes; being a PublishRelay it replays
     * nothing, so a late observer misses it.
     */
    private val regionRelay = PublishRelay.create<Region>()

    /**
     * Set by startEmailChange and reused by resendEmailCode and finishEmailChange.
     */
    private var emailChangeEmail: String? = null
    /**
     * Replaced on each StartEmailChange answer, so after a resend finishEmailChange sends the
     * newer session's id.
     */
    private var emailChangeSession: EmailChangeSession? = null

    /**
     * The list is stored in ContractHolder inside map, before observeOn. The write therefore runs
     * on the scheduler the request runs on, and getContractList already has the list when
     * subscribers get the result.
     */
    fun loadContracts(): Single<List<Contract>> {
        return api.rpcRequest(LsrRpcRequest("GetContracts", emptyMap<String, Any>()))
            .map {
                // The anonymous TypeToken subclass keeps the generic List<Contract> type, which a
                // plain class literal would lose to erasure.
                val type = object : TypeToken<List<Contract>>() {}.type
                val result: List<Contract> = it.mutate(type)
                contractHolder.setContractList(result)
                result
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Loads the contract the account works under (a stub one when it has none) into observeContract.
     */
    fun loadContract(): Completable {
        // doOnSuccess comes after observeOn, so setContract runs on schedulers.ui(); callers get
        // completion only, not the Contract itself.
        return api.rpcRequest(LsrRpcRequest("GetContract", emptyMap<String, Any>()))
            .map { it.mutate<Contract>(Contract::class.java) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSuccess { contractHolder.setContract(it) }
            .ignoreElement()
    }

    fun selectContract(contract: Contract): Completable {
        // The server answers with the contract now selected, which becomes the latest value for
        // every observeContract subscriber.
        return api.rpcRequest(LsrRpcRequest("SelectContract", mapOf("contractId" to contract.id)))
            .map { it.mutate<Contract>(Contract::class.java) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSuccess { contractHolder.setContract(it) }
            .ignoreElement()
    }

    /**
     * Backed by ContractHolder's BehaviorRelay, so a new subscriber gets the last contract at
     * once; nothing arrives before loadContract or selectContract succeeds.
     */
    fun observeContract(): Observable<Contract> = contractHolder.observeContract()

    /**
     * Backed by a PublishRelay: subscribe before loadAccount, updateAccount, updateRegion or
     * finishEmailChange completes, or that account is missed.
     */
    fun observeAccount(): Observable<Account> = accountRelay.hide()

    fun observeRegion(): Observable<Region> = regionRelay.hide()

    fun loadAccount(): Completable = accountRequest("GetAccount", emptyMap<String, Any>())

    /**
     * All three names are sent as given, even when blank; the account the server answers with
     * becomes the next value on observeAccount.
     */
    fun updateAccount(firstName: String, lastName: String, patronymic: String): Completable =
        accountRequest("UpdateAccount", mapOf("firstName" to firstName, "lastName" to lastName, "patronymic" to patronymic))

    /**
     * regionRelay fires only on completion, after accountRequest has already pushed the account,
     * so a failed update leaves region observers untouched.
     */
    fun updateRegion(region: Region): Completable =
        accountRequest("UpdateAccountRegion", mapOf("regionId" to region.id))
            .doOnComplete { regionRelay.accept(region) }

    /**
     * Returns the code's expiry, an absolute time in ms.
     */
    fun startEmailChange(email: String): Single<Long> {
        // Stored when the method is called, not when the request succeeds, so a failed start still
        // leaves this address for resendEmailCode.
        emailChangeEmail = email
        return api.rpcRequest(LsrRpcRequest("StartEmailChange", mapOf("email" to email)))
            .map {
                val result: EmailChangeSession = it.mutate(EmailChangeSession::class.java)
                emailChangeSession = result
                // Turns the relative ttl in seconds into an absolute deadline in ms, taken when
                // the answer arrives; for example, ttl 60 at clock 1000000 gives 1060000.
                System.currentTimeMillis() + result.ttl * 1000L
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Repeats the start with the stored address, which yields a new session and deadline; if
     * startEmailChange was never called, the !! throws NullPointerException.
     */
    fun resendEmailCode(): Single<Long> = startEmailChange(emailChangeEmail!!)

    /**
     * Sends the session id of the latest start or resend; on success the updated account is pushed
     * to observeAccount.
     */
    fun finishEmailChange(code: String): Completable =
        accountRequest(
            "EndEmailChange",
            mapOf("sessionId" to emailChangeSession?.sessionId.orEmpty(), "verificationCode" to code)
        )

    fun deleteAccount(): Completable {
        // Unlike the other calls here, it checks isSuccess itself and turns a failed response into
        // an LsrThrowable carrying the server's code and messages.
        return api.rpcRequest(LsrRpcRequest("DeleteAccount", emptyMap<String, Any>()))
            .flatMapCompletable { if (it.isSuccess) Completable.complete() else Completable.error(it.toLsrThrowable()) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * The account the call answers with goes to observeAccount, on the UI thread.
     */
    private fun accountRequest(method: String, params: Any): Completable {
        // Shared by the account calls. doOnSuccess follows observeOn, so the account reaches
        // accountRelay before the Completable completes and before any doOnComplete a caller
        // chains, as updateRegion does.
        return api.rpcRequest(LsrRpcRequest(method, params))
            .map { it.mutate<Account>(Account::class.java) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSuccess { accountRelay.accept(it) }
            .ignoreElement()
    }
}
