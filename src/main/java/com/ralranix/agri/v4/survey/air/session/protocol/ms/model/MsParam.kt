/*
 * Serializes this object, its uuid and its optional action, to JSON with the shared Gson instance
 * and returns the bytes as the session buffer.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.ms.model

import androidx.annotation.Keep
import app.core.GsonHolder.instance as GsonHolder
import com.ralranix.session.core.BufferSerializable

@Keep
data class MsParam(var uuid: String) : BufferSerializable {
    var action: Int? = null

    override fun getBuffer(): ByteArray {
            val json = GsonHolder.gson.toJson(this)
            return json.toByteArray()
        }
}
