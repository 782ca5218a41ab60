/*
 * Holds a string-keyed map of JSON objects, null until the public field is set.
 */
package app.device.bind.model;

import com.google.gson.JsonObject;

import java.util.Map;

public final class JsonDataHolder {
    public Map<String, JsonObject> jsonData;
    public JsonDataHolder() {
    }

    public final  Map<String, JsonObject> getJsonData() {
        return this.jsonData;
    }
}
