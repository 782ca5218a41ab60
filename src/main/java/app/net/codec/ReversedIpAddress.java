package app.net.codec;

/**
 * An IPv4 address read as a little-endian u32: the low byte is the first part, so 0x0101A8C0
 * prints as 192.168.1.1.
 */
public final class ReversedIpAddress {
    private final long value;

    public ReversedIpAddress(long value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return (value & 0xFF) + "." + ((value >> 8) & 0xFF) + "." + ((value >> 16) & 0xFF) + "." + ((value >> 24) & 0xFF);
    }
}
