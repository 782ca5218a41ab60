/*
 * Lets an object hand out its state as a byte array.
 */
package com.ralranix.session.core;

public interface BufferSerializable {
    byte[] getBuffer();
}
