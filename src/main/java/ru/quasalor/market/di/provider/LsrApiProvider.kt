/*
 * Builds the LsrApi Retrofit service. Calls go to the @ApiPath URL through an OkHttp client
 * created with auth enabled, bodies convert with the injected Gson, and RxJava 2 return types are
 * supported. Each get() builds a new Retrofit and client.
 */
package ru.quasalor.market.di.provider

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.quasalor.market.di.ApiPath
import ru.quasalor.market.model.data.server.LsrApi
import ru.quasalor.market.model.data.server.client.OkHttpClientFactory
import javax.inject.Inject
import javax.inject.Provider

class LsrApiProvider @Inject constructor(
    private val okHttpClientFactory: OkHttpClientFactory,
    private val gson: Gson,
    @ApiPath private val url: String
) : Provider<LsrApi> {

    /**
     * Retrofit rejects a base URL whose path does not end in a slash.
     */
    override fun get(): LsrApi = Retrofit.Builder()
        .baseUrl(url)
        .client(okHttpClientFactory.create(withAuth = true))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(LsrApi::class.java)
}
