/*
 * Identifies an IoT peer by device id alone: equality, hash and toString all use deviceId, read
 * from the JSON key device_id, and getAddress returns its UTF-8 bytes.
 */
package com.ralranix.emulator.model.iot

import com.google.gson.annotations.SerializedName

class IotEndPoint(
        @SerializedName("device_id")
        val deviceId: String,
) {

    override fun equals(other: Any?): Boolean {
        if (other !is IotEndPoint) {
            return false
        }
        return other.deviceId == deviceId
    }

    fun getAddress(): ByteArray {
        return deviceId.toByteArray()
    }

    override fun hashCode(): Int {
        return deviceId.hashCode()
    }

    override fun toString(): String {
        return deviceId
    }
}
