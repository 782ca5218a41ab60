/*
 * Holds process-wide network settings in static fields: the access token, team GUID, sandbox and
 * backup-host flags, and the two base URLs. Instance getters and setters on the single INSTANCE
 * read and write them, so every setter changes state seen by all readers.
 */
package app.net.api.land;

public final class ServerConfig {
    public static final ServerConfig INSTANCE = new ServerConfig();

    /**
     * Stays empty until setAccessToken is called, and ApiProvider reads it when it builds the land
     * client.
     */
    public static String accessToken = "";
    public static String teamGuid = "";
    /**
     * TeamLandApi.TeamUrls.H5Urls reads this flag through isUseSandbox.
     */
    public static boolean useSandbox; // Selects the sandbox H5 URL of the team API
    public static boolean useBackupHost; // Selects the backup base URL instead of the production one
    public static String prodBaseUrl = "https://land-service.example";
    public static String backupBaseUrl = "http://203.0.113.10:9028";

    public final String getAccessToken() {
        return accessToken;
    }

    public final String getTeamGuid() {
        return teamGuid;
    }

    public final boolean isUseSandbox() {
        return useSandbox;
    }

    /**
     * With useBackupHost true this returns backupBaseUrl, otherwise prodBaseUrl. No setters exist
     * for the URLs themselves, but both are public static fields.
     */
    public final String getBaseUrl() {
        return useBackupHost ? backupBaseUrl : prodBaseUrl;
    }

    public final void setAccessToken(String accessToken) {
        ServerConfig.accessToken = accessToken;
    }

    public final void setTeamGuid(String teamGuid) {
        ServerConfig.teamGuid = teamGuid;
    }

    public final void setUseBackupHost(boolean useBackupHost) {
        ServerConfig.useBackupHost = useBackupHost;
    }

    public final void setUseSandbox(boolean useSandbox) {
        ServerConfig.useSandbox = useSandbox;
    }
}
