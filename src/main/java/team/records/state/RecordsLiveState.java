/*
 * Holds three process-wide LiveData channels for the records screens (record type, day info and a
 * timestamp), all created in the static initializer.
 */
package team.records.state;

import androidx.lifecycle.MutableLiveData;

import com.ralranix.agri.v4.team.records.entity.RecordTypeBean;

import team.records.calendar.CodeHolder;

public final class RecordsLiveState {
    public static final RecordsLiveState INSTANCE;
    public static final MutableLiveData<CodeHolder> dayInfoLive;
    public static final MutableLiveData<RecordTypeBean> recordTypeLive;
    public static final MutableLiveData<Long> timestampLive;

    static {
        RecordsLiveState recordsLiveState = new RecordsLiveState();
        INSTANCE = recordsLiveState;
        recordTypeLive = new MutableLiveData();
        dayInfoLive = new MutableLiveData();
        timestampLive = new MutableLiveData();
        // Seeding recordTypeLive and timestampLive gives new observers a value at once, while
        // dayInfoLive stays unset until something is posted; setValue requires the main thread, so
        // the class must first be touched there.
        recordTypeLive.setValue(new RecordTypeBean(0, null, null));
        timestampLive.setValue(0L);
    }

    public final MutableLiveData<CodeHolder> getDayInfoLive() {
        return dayInfoLive;
    }

    public final MutableLiveData<Long> getTimestampLive() {
        return timestampLive;
    }
}
