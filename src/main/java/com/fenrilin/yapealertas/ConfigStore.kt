package com.fenrilin.yapealertas

import android.content.Context
import android.os.Build
import android.provider.Settings.Secure

object ConfigStore {

    private fun prefs(context: Context) = context.getSharedPreferences("config", Context.MODE_PRIVATE)

    fun getServerUrl(context: Context) = prefs(context).getString("serverUrl", null).orEmpty()

    fun getToken(context: Context) = prefs(context).getString("token", null).orEmpty()

    fun save(context: Context, serverUrl: String, token: String) {
        prefs(context).edit().putString("serverUrl", serverUrl).putString("token", token).apply()
    }

    fun getAndroidId(context: Context) = Secure.getString(context.contentResolver, Secure.ANDROID_ID).orEmpty()

    fun getDeviceModel() = "${Build.MANUFACTURER} ${Build.MODEL}"
}
