/*
 * Holds stateless helpers for phone masking, redirect resolution and query-string parsing;
 * getQueryParam reads from the parser.
 */
package com.ralranix.agri.v4.market.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object Utils {
    // Hides the middle four digits of a phone number
    fun maskPhone(phone: String): String {
        // Strings shorter than 11 characters are returned unchanged. Otherwise indices 3 to 6 are
        // replaced, so 13812345678 becomes 138****5678.
        if (phone.length < 11) {
            return phone
        }
        return phone.replaceRange(3, 7, "****")
    }

    // Executes the request and returns the URL of the final request after redirects
    suspend fun getRedirectUrl(url: String): String = withContext(Dispatchers.IO) {
        val client = OkHttpClient()
        val request = Request.Builder().url(url).build()
        val response = client.newCall(request).execute()
        response.use { it.request.url.toString() }
    }

    /**
     * A missing key yields an empty string.
     */
    fun getQueryParam(url: String, paramName: String) = parseQueryParams(url)[paramName] ?: ""

    fun parseQueryParams(url: String): Map<String, String> {
        val queryPart = url.split("?")
        if (queryPart.size <= 1) return HashMap(0)
        val params = queryPart[1].split("&")
        val map = HashMap<String, String>(params.size)
        for (param in params) {
            val keyValue = param.split('=')
            // A parameter without '=' maps to an empty value, and a repeated key keeps its last
            // value; for example, a?x=1&x=2&y gives x=2 and y="".
            map[keyValue[0]] = keyValue.getOrElse(1) { "" }
        }
        return map
    }
}
