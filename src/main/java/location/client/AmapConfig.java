/*
 * Holds the API key in a static field, so the singleton's getter and setter share one value.
 */
package location.client;

public final class AmapConfig {

    public final static AmapConfig instance = new AmapConfig();
    public static String apiKey = "";

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        AmapConfig.apiKey = apiKey;
    }
}
