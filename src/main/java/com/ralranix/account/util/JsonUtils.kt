/*
 * Holds one lazily built shared Gson that writes NaN and Infinity instead of throwing.
 */
package com.ralranix.account.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object JsonUtils {
    val gson: Gson by lazy {
        val builder = GsonBuilder()
        builder.serializeSpecialFloatingPointValues()
        builder.create()
    }
}
