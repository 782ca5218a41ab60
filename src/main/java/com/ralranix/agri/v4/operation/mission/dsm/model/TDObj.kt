/*
 * Pairs a string key with a mutable value and prints both as JSON.
 */
package com.ralranix.agri.v4.operation.mission.dsm.model

import app.core.GsonHolder.instance as GsonHolder

data class TDObj<T>(
        val key: String,
        var obj: T
) {
    override fun toString(): String = GsonHolder.gson.toJson(this)
}
