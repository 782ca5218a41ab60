/*
 * Fills an object's fields by parsing a received byte array.
 */
package app.protocol;

public interface BufferParsable {
    void setBuffer(byte[] buffer);
}
