package com.galnodor.core

import com.galnodor.models.Place
import com.google.android.gms.maps.model.LatLng
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Reverse geocoding over HTTP: GET <serviceUrl>?lat=..&lon=..&key=<token> answers
 * {"results": [{"name", "number", "description", "lat", "lon"}, ...]}, nearest first.
 */
object Geocoder {

    /** Set at start from the geocoder_url setting. */
    @Volatile
    var serviceUrl: String? = null

    /** The first result as a Place, or null when the request fails or finds nothing. */
    fun getAddressByLocation(latitude: Double, longitude: Double, token: String): Place? {
        val base = serviceUrl ?: return null
        return try {
            val connection = URL("$base?lat=$latitude&lon=$longitude&key=${URLEncoder.encode(token, "UTF-8")}").openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
                val body = connection.inputStream.bufferedReader().use { it.readText() }
                val results = JSONObject(body).optJSONArray("results")
                if (results == null || results.length() == 0) return null
                val first = results.getJSONObject(0)
                Place().apply {
                    name = first.optString("name").ifEmpty { null }
                    number = first.optString("number").ifEmpty { null }
                    description = first.optString("description").ifEmpty { null }
                    latLng = LatLng(first.getDouble("lat"), first.getDouble("lon"))
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            null
        }
    }
}
