/*
 * Holds one shared Gson instance, built lazily on first use, that writes NaN and infinite floats
 * instead of rejecting them.
 */
package com.ralranix.session.util

import com.google.gson.GsonBuilder

object JsonUtils {
    val gson by lazy { GsonBuilder().serializeSpecialFloatingPointValues().create() }
}
