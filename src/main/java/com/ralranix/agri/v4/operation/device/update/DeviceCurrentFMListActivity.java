/*
 * Hosts the current firmware list screen. onCreate sets dark status bar icons for a light bar and
 * inflates a simple layout with a header. It wires the left header icon to close the screen, sets
 * the title from a string resource, and puts a NewCurFMListFragment into the content container.
 */
package com.ralranix.agri.v4.operation.device.update;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralranix.agri.v4.operation.device.update.fragments.NewCurFMListFragment;
import com.ralranix.support.basecompat.app.BaseActivity;

import com.blankj.utilcode.util.BarUtils;
import app.ui.resource.ids.IdResources;
import app.ui.resource.ids.LayoutRes2;
import app.ui.resource.ids.StringIds;

import kotlin.jvm.internal.Intrinsics;

/**
 * 展示当前固件列表页面
 */
public final class DeviceCurrentFMListActivity extends BaseActivity {


    /**
     * Static handler called from the header click lambda. It only finishes the given activity, so
     * the left icon acts as a back button.
     */
    public static final void onBackClick(final DeviceCurrentFMListActivity deviceCurrentFMListActivity, final View view) {
        Intrinsics.checkNotNullParameter(deviceCurrentFMListActivity, "this$0");
        deviceCurrentFMListActivity.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        BarUtils.setStatusBarLightMode(this, true);
        super.onCreate(bundle);
        setContentView(LayoutRes2.device_update_activivty_simple);
        ((ImageView) findViewById(IdResources.head_iv_left)).setOnClickListener((v) -> {
            onBackClick(DeviceCurrentFMListActivity.this, v);
        });
        ((TextView) findViewById(IdResources.head_tv_title)).setText(getUiHelper().getString(StringIds.device_update_act_fm_title));
        // A null bundle means a fresh start. After recreation the fragment manager restores the
        // existing fragment, and adding another would stack a second copy in the same container.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().add(IdResources.device_fm_content, new NewCurFMListFragment()).commit();
        }
    }

}
