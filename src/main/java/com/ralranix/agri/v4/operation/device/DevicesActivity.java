/*
 * An activity whose only work is calling the base onCreate and then showing the
 * operation_activity_devices layout.
 */
package com.ralranix.agri.v4.operation.device;

import android.os.Bundle;

import com.ralranix.agri.operation.R;
import com.ralranix.support.basecompat.app.BaseActivity;

public final class DevicesActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operation_activity_devices);
    }
}
