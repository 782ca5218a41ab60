/*
 * Exception for the device-add flow that carries a code, a message and the DeviceBindInfo being
 * added, so a handler can read that device back through getAddDevice.
 */
package com.ralranix.agri.v4.operation.device.add.exception;

import app.device.bind.model.DeviceBindInfo;

import com.ralranix.support.basecompat.exception.XAException;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceOffLineException extends XAException {
    private final DeviceBindInfo addDevice;

    public DeviceOffLineException(int code, String message, DeviceBindInfo addDevice) {
        super(code, checkMessage(message, addDevice));
        this.addDevice = addDevice;
    }

    public final DeviceBindInfo getAddDevice() {
        return addDevice;
    }

    /**
     * Runs inside the super call, so both arguments are null-checked before the base constructor.
     * It throws if either is null and otherwise returns the message unchanged.
     */
    private static String checkMessage(String message, DeviceBindInfo addDevice) {
        Intrinsics.checkNotNullParameter(message,"message");
        Intrinsics.checkNotNullParameter(addDevice,"addDevice");
        return message;
    }
}
