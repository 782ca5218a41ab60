/*
 * Binds one preference key to a value type and reads or writes it through the AppConfig singleton.
 * The type is taken from the runtime class of the stored value, not from T. That class selects
 * which typed AppConfig getter or putter is called. Every failure, including a call before
 * AppConfig.init, comes out as an undeclared exception.
 */
package app.basecompat.config;

import androidx.annotation.NonNull;

import com.ralranix.support.basecompat.exception.XAException;

@SuppressWarnings("unchecked")
public final class ConfigValue<T> {
    @NonNull
    public final String key;
    /**
     * Acts as a type sample. getValue checks its class to choose a getter and never returns it.
     */
    @NonNull
    private T value;

    /**
     * Writes nothing to the store. _value only fixes which getter later reads use.
     */
    public ConfigValue(@NonNull String _key, @NonNull T _value) {
        super();
        key = _key;
        value = _value;
    }

    @NonNull
    public final T getValue() {
        // Reads the store on every call, so a change made through AppConfig directly is seen here.
        try {
            if (value instanceof Boolean) {
                return (T) (Boolean) AppConfig.instance.getBoolean(key);
            } else if (value instanceof Integer) {
                return (T) (Integer) AppConfig.instance.getInt(key);
            } else if (value instanceof Long) {
                return (T) (Long) AppConfig.instance.getLong(key);
            } else if (value instanceof Float) {
                return (T) (Float) AppConfig.instance.getFloat(key);
            } else if (value instanceof Double) {
                // Doubles are kept as floats. For example, setting 0.1 stores 0.1f, which reads
                // back as 0.10000000149011612.
                return (T) Double.valueOf(AppConfig.instance.getFloat(key));
            } else if (value instanceof String) {
                return (T) (String) AppConfig.instance.getString(key);
            }
            // Only Boolean, Integer, Long, Float, Double and String are handled. Any other sample
            // type fails here on every read.
            throw new XAException(0, "unknown support type");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void setValue(@NonNull T v) {
        try {
            if (v instanceof Boolean) {
                AppConfig.instance.putBoolean(key, (Boolean) v);
            } else if (v instanceof Integer) {
                AppConfig.instance.putInt(key, (Integer) v);
            } else if (v instanceof Long) {
                AppConfig.instance.putLong(key, (Long) v);
            } else if (v instanceof Float) {
                AppConfig.instance.putFloat(key, (Float) v);
            } else if (v instanceof Double) {
                AppConfig.instance.putFloat(key, ((Double) v).floatValue());
            } else if (v instanceof String) {
                AppConfig.instance.putString(key, (String) v);
            } else {
                throw new XAException(0, "unknown support type");
            }
            // Updated only after the put succeeded. If the put throws, for example before init,
            // the type sample stays as it was.
            value = v;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // Same rethrow as in AppConfig: the original exception leaves unchanged, without being
        // declared.
        throw (E) thrown;
    }
}
