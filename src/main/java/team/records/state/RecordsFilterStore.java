/*
 * Exposes six shared filter settings for team records, each a ConfigValue created once in the
 * static initializer with its key and default. The instance getters return the static fields, so
 * every caller sees the same objects.
 */
package team.records.state;

import app.basecompat.config.ConfigValue;

public final class RecordsFilterStore {
    public static final RecordsFilterStore INSTANCE;
    public static ConfigValue<String> geoObjectId = null;
    public static ConfigValue<String> geoObjectName = null;
    public static ConfigValue<String> recordsAllMember = null;
    public static ConfigValue<Boolean> recordType = null;
    public static ConfigValue<Long> startTime = null;
    public static ConfigValue<Long> endTime = null;

    static {
        RecordsFilterStore recordFilterStore = new RecordsFilterStore();
        INSTANCE = recordFilterStore;
        recordType = new ConfigValue<Boolean>("record_type", false);
        geoObjectId = new ConfigValue<String>("geoObjectId", "");
        geoObjectName = new ConfigValue<String>("geoObjectName", "");
        startTime = new ConfigValue<Long>("startTime", 0L);
        endTime = new ConfigValue<Long>("endTime", 0L);
        recordsAllMember = new ConfigValue<String>("recordsAllMember", "");
    }

    public final ConfigValue<Long> getEndTime() {
        return endTime;
    }

    public final ConfigValue<String> getGeoObjectId() {
        return geoObjectId;
    }

    public final ConfigValue<String> getGeoObjectName() {
        return geoObjectName;
    }

    public final ConfigValue<Boolean> getRecordType() {
        return recordType;
    }

    public final ConfigValue<String> getRecordsAllMember() {
        return recordsAllMember;
    }

    public final ConfigValue<Long> getStartTime() {
        return startTime;
    }
}
