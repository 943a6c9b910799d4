/*
 * Builds the SignApi Retrofit service the same way LsrApiProvider does, but from the @SignApiPath
 * URL and through an OkHttp client created with withAuth false. The injected Gson does the body
 * conversion, and RxJava 2 call adapters are added. Each get() makes a new Retrofit instance.
 */
package ru.quasalor.market.di.provider

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.quasalor.market.di.SignApiPath
import ru.quasalor.market.model.data.server.SignApi
import ru.quasalor.market.model.data.server.client.OkHttpClientFactory
import javax.inject.Inject
import javax.inject.Provider

class SignApiProvider @Inject constructor(
    private val okHttpClientFactory: OkHttpClientFactory,
    private val gson: Gson,
    @SignApiPath private val url: String
) : Provider<SignApi> {

    override fun get(): SignApi = Retrofit.Builder()
        .baseUrl(url)
        .client(okHttpClientFactory.create(withAuth = false))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(SignApi::class.java)
}
