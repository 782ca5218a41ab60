package app.device.model;

public final class NetworkInfo2 {
    public String name = "";
    public String version = "";
    public String ipAddress = "0.0.0.0";
    public int port;
    public long timestamp;
    public long lastSeen;

    public final String getVersion() {
        return this.version;
    }

    public final int getPort() {
        return this.port;
    }

    public final String getName() {
        return this.name;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getIpAddress() {
        return this.ipAddress;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setPort(int port) {
        this.port = port;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * lastSeen can only be written here; this class has no getter for it and no freshness check.
     */
    public final void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
