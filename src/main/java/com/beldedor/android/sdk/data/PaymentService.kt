/*
 * Each create call sends one card payment over its own HttpURLConnection and turns the reply into
 * a Payment. A 2xx body is parsed; any other status becomes an IOException carrying the gateway's
 * message when the error body has one. Calls share no state apart from the system property that
 * baseUrl reads.
 */
package com.beldedor.android.sdk.data

import android.util.Base64
import com.beldedor.android.sdk.Payment
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The Beldedor gateway: creates a card payment with the merchant's publishable key. The gateway's
 * address comes from the system property [BASE_URL_PROPERTY] (a run or a test points it at a local
 * server), else [DEFAULT_BASE_URL].
 */
class PaymentService(private val apiKey: String) {

    /** Sends the payment and returns the gateway's answer; throws [IOException] when it fails. */
    fun create(request: JSONObject): Payment {
        val connection = URL(baseUrl() + "payments").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 15_000
            connection.readTimeout = 30_000
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("Accept", "application/json")
            // Basic authentication uses the key as user name and an empty password, so the encoded
            // text is the key followed by a colon; NO_WRAP keeps the header on one line.
            val credentials = Base64.encodeToString("$apiKey:".toByteArray(), Base64.NO_WRAP)
            connection.setRequestProperty("Authorization", "Basic $credentials")
            connection.outputStream.use { it.write(request.toString().toByteArray(Charsets.UTF_8)) }
            val code = connection.responseCode
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            // errorStream can be null, and then the body is read as empty.
            val body = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
            if (code !in 200..299) {
                // The error body may not be JSON, so a parse failure or an empty message falls
                // back to text such as "Payment failed (402)".
                val message = runCatching { JSONObject(body).optString("message") }.getOrNull()
                throw IOException(if (message.isNullOrEmpty()) "Payment failed ($code)" else message)
            }
            return parse(JSONObject(body))
        } finally {
            connection.disconnect()
        }
    }

    private fun parse(json: JSONObject): Payment {
        val metadata = HashMap<String, String>()
        // Each metadata value is read with optString, so non-string values arrive as their text.
        json.optJSONObject("metadata")?.let { m -> m.keys().forEach { k -> metadata[k] = m.optString(k) } }
        val source = json.optJSONObject("source")
        return Payment(
            id = json.getString("id"),
            status = json.getString("status"),
            amount = json.optInt("amount"),
            currency = json.optString("currency"),
            description = json.optString("description").ifEmpty { null },
            message = source?.optString("message")?.ifEmpty { null },
            metadata = metadata,
        )
    }

    companion object {
        const val BASE_URL_PROPERTY = "beldedor.api.url"
        const val DEFAULT_BASE_URL = "https://api.beldedor.example/v1/"

        fun baseUrl(): String {
            // A value without a final slash gets one, so "payments" is appended as its own path
            // segment.
            val url = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotEmpty() } ?: DEFAULT_BASE_URL
            return if (url.endsWith("/")) url else "$url/"
        }
    }
}
