package app.agri.mobile.operation.device.firmware.update.util

/** Posted on the EventBus when a device command is refused with code 411 (authorisation failed). */
object AuthErrorEvent
