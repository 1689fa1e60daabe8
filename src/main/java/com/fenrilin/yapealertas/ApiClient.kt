package com.fenrilin.yapealertas

class ApiResult(val success: Boolean, val message: String)

object ApiClient {

    fun sendPayment(
        serverUrl: String,
        token: String,
        androidId: String,
        model: String,
        eventId: String,
        payment: ParsedYapePayment,
        eventTimestamp: String,
        callback: (ApiResult) -> Unit,
    ) {
        val body = mapOf(
            "eventId" to eventId,
            "androidId" to androidId,
            "model" to model,
            "sender" to payment.sender,
            "amount" to payment.amount,
            "securityCode" to payment.securityCode,
            "rawText" to payment.rawText,
            "eventTimestamp" to eventTimestamp,
        )
        post(serverUrl, token, org.json.JSONObject(body).toString(), callback)
    }

    fun post(serverUrl: String, token: String, body: String, callback: (ApiResult) -> Unit) {
        Thread {
            callback(try {
                val connection = java.net.URL(serverUrl).openConnection() as java.net.HttpURLConnection
                connection.setRequestProperty("Authorization", "Bearer $token")
                connection.doOutput = true
                connection.outputStream.write(body.toByteArray())
                ApiResult(connection.responseCode in 200..299, "HTTP ${connection.responseCode}")
            } catch (e: Exception) {
                ApiResult(false, e.toString())
            })
        }.start()
    }
}
