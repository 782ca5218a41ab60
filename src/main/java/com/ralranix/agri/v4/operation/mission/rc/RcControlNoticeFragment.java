package com.ralranix.agri.v4.operation.mission.rc;

import android.os.Bundle;

import com.ralranix.agri.operation.R;
import com.ralranix.support.basecompat.app.BaseFragment;

/**
 * Notice shown on the operation map while the remote controller flies the UAV; the activity
 * removes it when the control mode changes.
 */
public final class RcControlNoticeFragment extends BaseFragment {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.operation_fragment_rc_control_notice);
    }
}
