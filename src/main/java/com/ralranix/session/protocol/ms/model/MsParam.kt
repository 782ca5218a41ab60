/*
 * Serializes itself by turning its uuid and optional action into JSON with the shared Gson
 * instance, then sending that string's UTF-8 bytes.
 */
package com.ralranix.session.protocol.ms.model

import androidx.annotation.Keep
import app.core.GsonHolder
import com.ralranix.session.core.BufferSerializable

@Suppress("unused")
@Keep
data class MsParam(var uuid: String) : BufferSerializable {
    var action: Int? = null
    override fun getBuffer(): ByteArray {
        val json = GsonHolder.gson.toJson(this)
        "getBuffer: json = $json"
        return json.toByteArray()
    }
}
