/*
 * Exception type that only forwards a numeric code and a message to XAException.
 */
package com.ralranix.agri.v4.survey.air.exception;

import com.ralranix.support.basecompat.exception.XAException;

public final class DeviceAuthFailException extends XAException {
    public DeviceAuthFailException(int code, String message) {
        super(code, message);
    }
}
