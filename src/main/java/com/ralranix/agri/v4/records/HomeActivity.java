/*
 * Records home screen whose layout depends on the record type. It copies intent extras into the
 * shared RecordStore, then maps the stored type to a layout. It has no view model, and its only
 * extra observer reacts to user-state changes.
 */
package com.ralranix.agri.v4.records;

import com.ralranix.agri.v4.records.base.RecordsBaseActivity;
import com.ralranix.agri.v4.records.base.RecordsBaseViewModel;
import com.ralranix.agri.v4.records.entity.RecordTypeBean;

import com.ralranix.agri.operation.R;
import app.records.viewmodel.RecordStore;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HomeActivity extends RecordsBaseActivity<RecordsBaseViewModel> {
    /**
     * Holder with no members beyond its constructors.
     */
    public static final Companion Companion = new Companion(null);


    @Override
    public void initObservers() {
        super.initObservers();

        observeUserState();
    }

    /**
     * 根据不同的业务场景返回不同的布局
     */
    @Override
    public int getLayoutId() {
        // -1 marks a missing type extra. The base onCreate calls this method twice, so these store
        // updates run twice on each creation.
        int recordsType = getIntent().getIntExtra("RECORDS_TYPE", -1);
        String landGuid = getIntent().getStringExtra("RECORDS_LAND_GUID");
        String deviceId = getIntent().getStringExtra("RECORDS_DEVICE_ID");
        if (recordsType != -1) {
            RecordStore.INSTANCE.withType(recordsType);
        }
        // Null or empty guid and device id extras are skipped, so earlier values in the store are
        // kept.
        if (!(landGuid == null || landGuid.length() == 0)) {
            RecordStore.INSTANCE.withGuid(landGuid);
        }
        if (!(deviceId == null || deviceId.length() == 0)) {
            RecordStore.INSTANCE.withUavId(deviceId);
        }

        // The layout comes from the store's current record-type value, not directly from the
        // extra. If that value is null, the type is 0.
        int type = 0;
        RecordTypeBean value = RecordStore.INSTANCE.getRecordTypeLiveData().getValue();
        if (value != null) {
            type = value.getType();
        }
        // Type 1 selects the land layout and 2 the UAV layout. Type 0 and any other value select
        // the default home layout.
        return type != 0 ? type != 1 ? type != 2 ? R.layout.records_activity_home : R.layout.records_activity_home_uav : R.layout.records_activity_home_land : R.layout.records_activity_home;
    }

    @Override
    public Class<RecordsBaseViewModel> getViewModelClass() {
        // Null makes initViewModel skip creation, so viewModel stays null and observeLoadState
        // registers nothing.
        return null;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
