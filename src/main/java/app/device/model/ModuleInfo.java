/*
 * Describes one module: its id, slot index, type, port, status, work state and two version codes.
 * The id can be built from raw bytes through bytesToHex. The version codes are formatted on
 * request through IpAddress.longToIpString. isOnline depends on the caller keeping lastUpdate
 * current through setLastUpdate.
 */
package app.device.model;

import app.operation.geometry.IpAddress;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class ModuleInfo {
    public String id;
    public int index;
    public int type;
    public int port;
    public int status;
    public int workState;
    public long lastUpdate;
    public long firmwareCode;
    public long hardwareCode;
    public static final Companion COMPANION = new Companion(null);

    /**
     * Formatting is delegated to IpAddress.longToIpString; getHardwareVersion does the same with
     * hardwareCode.
     */
    public final String getFirmwareVersion() {
        String longToIpString = IpAddress.longToIpString(this.firmwareCode);
        return longToIpString;
    }

    public final String getHardwareVersion() {
        String longToIpString = IpAddress.longToIpString(this.hardwareCode);
        return longToIpString;
    }

    public final long getFirmwareCode() {
        return this.firmwareCode;
    }

    public final long getHardwareCode() {
        return this.hardwareCode;
    }

    public final String getId() {
        return this.id;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getPort() {
        return this.port;
    }

    public final int getStatus() {
        return this.status;
    }

    public final int getType() {
        return this.type;
    }

    public final int getWorkState() {
        return this.workState;
    }

    // Online when updated within the last two minutes and the status is 0 or 20.
    public final boolean isOnline() {
        // A lastUpdate left at 0 always gives false here, because the current time minus 0 far
        // exceeds 120000 ms.
        if (System.currentTimeMillis() - this.lastUpdate > 120000) {
            return false;
        }
        int currentStatus = this.status;
        return currentStatus == 0 || currentStatus == 20;
    }

    /**
     * Null and empty input both give an empty string. Every other byte becomes exactly two
     * lowercase hex digits, in order, so {0x0A, (byte) 0xFF} gives "0aff".
     */
    public final String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int last = bytes.length - 1;
        if (last >= 0) {
            int i = 0;
            while (true) {
                int next = i + 1;
                // Masking with 255 stops sign extension; without it, byte -1 would print as
                // "ffffffff" instead of "ff".
                String hexString = Integer.toHexString(bytes[i] & 255);
                // Single-digit values get a leading zero, so the output length is always twice the
                // byte count.
                if (hexString.length() < 2) {
                    sb.append("0");
                    sb.append(hexString);
                } else {
                    sb.append(hexString);
                }
                if (next > last) {
                    break;
                }
                i = next;
            }
        }
        String result = sb.toString();
        return result;
    }

    public final void setFirmwareCode(long firmwareCode) {
        this.firmwareCode = firmwareCode;
    }

    public final void setHardwareCode(long hardwareCode) {
        this.hardwareCode = hardwareCode;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setIdFromBytes(byte[] buffer) {
        // A null buffer leaves id as the empty string, not null.
        this.id = bytesToHex(buffer);
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setPort(int port) {
        this.port = port;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // The labels say firmwareVersion and hardwareVersion, but the raw codes are printed, not
        // the formatted strings from the getters.
        return "ModuleInfo(id=" + this.id + ", index=" + this.index + ", type=" + this.type + ", port=" + this.port + ", status=" + this.status + ", firmwareVersion=" + this.firmwareCode + ", hardwareVersion=" + this.hardwareCode + ')';
    }

    public final void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public final void setWorkState(int workState) {
        this.workState = workState;
    }

    /**
     * Has no state or methods; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
