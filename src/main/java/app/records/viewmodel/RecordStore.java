/*
 * Keeps app-wide observable state for records in three static LiveData holders: the selected
 * record type, a state and a count. The with methods change the current type bean in place and
 * return this, so calls chain as withType(t).withGuid(g).
 */
package app.records.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ralranix.agri.v4.records.entity.RecordTypeBean;

import app.records.model.RecordState;

import kotlin.jvm.internal.Intrinsics;

public final class RecordStore {
   public static final RecordStore INSTANCE = new RecordStore();
   public static final MutableLiveData<RecordTypeBean> recordTypeLiveData = new MutableLiveData();
   public static final MutableLiveData<RecordState> stateLiveData = new MutableLiveData();
   public static final MutableLiveData<Long> countLiveData = new MutableLiveData();

   static {
      recordTypeLiveData.setValue(new RecordTypeBean(0, (String)null, (String)null));
      countLiveData.setValue(Long.valueOf(0L));
   }

   public final MutableLiveData<RecordState> getStateLiveData() {
      return stateLiveData;
   }

   public final MutableLiveData<RecordTypeBean> getRecordTypeLiveData() {
      return recordTypeLiveData;
   }

   public final MutableLiveData<Long> getCountLiveData() {
      return countLiveData;
   }

   public final void resetRecordType() {
      recordTypeLiveData.setValue(new RecordTypeBean(0, (String)null, (String)null));
   }

   public final RecordStore withType(int type) {
      MutableLiveData liveData = recordTypeLiveData;
      // Recreates the bean when the value is null, so there is always an object to change below.
      if(liveData.getValue() == null) {
         this.resetRecordType();
      }

      Object value = liveData.getValue();
      Intrinsics.checkNotNull(value);
      ((RecordTypeBean)value).setType(type);
      return this;
   }

   public final RecordStore withGuid(String guid) {
      Intrinsics.checkNotNullParameter(guid, "guid");
      MutableLiveData liveData = recordTypeLiveData;
      if(liveData.getValue() == null) {
         this.resetRecordType();
      }

      Object value = liveData.getValue();
      Intrinsics.checkNotNull(value);
      ((RecordTypeBean)value).setGuid(guid);
      return this;
   }

   public final RecordStore withUavId(String uavId) {
      Intrinsics.checkNotNullParameter(uavId, "uavId");
      MutableLiveData liveData = recordTypeLiveData;
      if(liveData.getValue() == null) {
         this.resetRecordType();
      }

      Object value = liveData.getValue();
      Intrinsics.checkNotNull(value);
      ((RecordTypeBean)value).setUavId(uavId);
      return this;
   }
}
