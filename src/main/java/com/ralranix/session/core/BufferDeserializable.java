/*
 * Lets an object load its state from a byte array; loading can fail with XAException.
 */
package com.ralranix.session.core;

import com.ralranix.support.basecompat.exception.XAException;

public interface BufferDeserializable {
    void setBuffer(byte[] buffer) throws XAException;
}
