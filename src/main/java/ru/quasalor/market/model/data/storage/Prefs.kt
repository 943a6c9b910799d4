package ru.quasalor.market.model.data.storage

import android.content.Context
import ru.quasalor.market.entity.sign.`in`.SignInResult
import java.util.UUID
import javax.inject.Inject

class Prefs @Inject constructor(context: Context) {

    private val prefs = context.getSharedPreferences("market", Context.MODE_PRIVATE)

    /**
     * Made once, on first read, and kept.
     */
    val appInstanceId: String
        get() = prefs.getString(KEY_APP_INSTANCE_ID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_APP_INSTANCE_ID, it).apply() }

    val accessToken: String?
        get() = prefs.getString(KEY_ACCESS_TOKEN, null)

    fun saveSignInCredentials(result: SignInResult) {
        prefs.edit().putString(KEY_ACCESS_TOKEN, result.accessToken).apply()
    }

    fun clearSignInCredentials() {
        prefs.edit().remove(KEY_ACCESS_TOKEN).apply()
    }

    private companion object {
        const val KEY_APP_INSTANCE_ID = "app_instance_id"
        const val KEY_ACCESS_TOKEN = "access_token"
    }
}
