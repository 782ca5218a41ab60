package app.net.codec;

/**
 * An IPv4 address as the devices carry it: a little-endian u32 whose low byte is the first part,
 * so "192.168.1.1" is 0x0101A8C0 and prints back as 192.168.1.1.
 */
public final class ReversedIpAddress {
    private final long value;

    public ReversedIpAddress(long value) {
        this.value = value;
    }

    public ReversedIpAddress(String address) {
        String[] parts = address.split("\\.");
        long result = 0;
        for (int i = 0; i < 4; i++) {
            result |= (Long.parseLong(parts[i]) & 0xFF) << (8 * i);
        }
        this.value = result;
    }

    public long asLong() {
        return value;
    }

    @Override
    public String toString() {
        return (value & 0xFF) + "." + ((value >> 8) & 0xFF) + "." + ((value >> 16) & 0xFF) + "." + ((value >> 24) & 0xFF);
    }
}
