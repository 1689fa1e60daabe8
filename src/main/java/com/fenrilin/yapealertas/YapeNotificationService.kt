package com.fenrilin.yapealertas

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import java.security.MessageDigest
import java.time.Instant

class YapeNotificationService : NotificationListenerService() {

    companion object {
        private const val YAPE_PACKAGE = "com.bcp.innovacxion.yapeapp"
        private const val TAG = "YapeAlertasService"
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        if (sbn == null || sbn.packageName != YAPE_PACKAGE) return

        val notification = sbn.notification ?: return
        val extras = notification.extras ?: return

        val title = extras.getCharSequence(android.app.Notification.EXTRA_TITLE)?.toString().orEmpty()
        val text = extras.getCharSequence(android.app.Notification.EXTRA_TEXT)?.toString().orEmpty()
        val bigText = extras.getCharSequence(android.app.Notification.EXTRA_BIG_TEXT)?.toString().orEmpty()
        // Keep the longer of the two, since the expanded text may hold more than the collapsed
        // line.
        val body = if (bigText.length > text.length) bigText else text

        val payment = YapeParser.parse(title = title, body = body) ?: return

        val serverUrl = ConfigStore.getServerUrl(this)
        val token = ConfigStore.getToken(this)

        // Parsing runs first, so this warning is logged only for notifications that parse as
        // payments.
        if (serverUrl.isBlank() || token.isBlank()) {
            Log.w(TAG, "Falta configurar URL o Token en Yape Alertas")
            return
        }

        val androidId = ConfigStore.getAndroidId(this)
        val model = ConfigStore.getDeviceModel()
        // The ID depends only on key, post time and text, so the same posting always hashes alike.
        val eventId = sha256("${sbn.key}|${sbn.postTime}|${payment.rawText}")
        // ISO-8601 in UTC, taken from the notification's post time rather than the send time.
        val timestamp = Instant.ofEpochMilli(sbn.postTime).toString()

        ApiClient.sendPayment(
            serverUrl = serverUrl,
            token = token,
            androidId = androidId,
            model = model,
            eventId = eventId,
            payment = payment,
            eventTimestamp = timestamp,
        ) { result ->
            Log.i(TAG, "Envío a servidor: ${result.success} - ${result.message}")
        }
    }

    private fun sha256(input: String): String {
        val bytes = MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8))
        // Lowercase hex: 64 characters for the 32-byte digest.
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
