package com.fenrilin.yapealertas

import android.app.Notification
import android.service.notification.StatusBarNotification
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(org.robolectric.RobolectricTestRunner::class)
class YapeAlertasTest {

    @Test
    fun forwardsPaymentToSavedServer() {
        val bodies = java.util.concurrent.LinkedBlockingQueue<JSONObject>()
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") {
            bodies.add(JSONObject(it.requestBody.reader().readText()))
            it.sendResponseHeaders(200, -1)
        }
        server.start()
        val activity = Robolectric.setupActivity(MainActivity::class.java)
        ConfigStore.save(activity, "http://127.0.0.1:${server.address.port}", "token")

        val notification = Notification()
        notification.extras.putString(Notification.EXTRA_TEXT, "Ana te envió un pago por S/ 1,250.5. Código de seguridad es: 482")
        val sbn = StatusBarNotification("com.bcp.innovacxion.yapeapp", "", 1, null, 0, 0, notification,
            android.os.Process.myUserHandle(), null, 0)
        Robolectric.setupService(YapeNotificationService::class.java).onNotificationPosted(sbn)

        val body = bodies.poll(10, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(listOf("Ana", 1250.5, "482"), listOf(body["sender"], body["amount"], body["securityCode"]))
    }
}
