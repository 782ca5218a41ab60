/*
 * Wraps a HashMap of named values; put stores any object, and getDouble reads a value back only
 * when it is a Double.
 */
package spray.mission.model;

import java.util.HashMap;

public final class OptionStore {
    public static final OptionStoreCompanion companion = new OptionStoreCompanion();
    public final HashMap<String, Object> values = new HashMap<>();

    public static final class OptionStoreCompanion {
        public OptionStoreCompanion() {
        }
    }

    public final void put(String key, Object value) {
        this.values.put(key, value);
    }

    public final double getDouble(String key) {
        Object value = this.values.get(key);
        // Anything but a Double reads as 0.0: a missing key, a null value, an Integer 3 or a Float
        // 1.5f.
        Double number = value instanceof Double ? (Double) value : null;
        if (number == null) {
            return 0.0d;
        }
        return number.doubleValue();
    }
}
