/*
 * Shows an optional icon above a message. The two setters only store values; onViewCreated reads
 * them once, so they must be called before the view is created, and later calls do not change what
 * is on screen.
 */
package com.ralranix.agri.v4.operation.mission.launcher.progress;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.ralranix.support.basecompat.app.BaseFragment;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class MessageFragment extends BaseFragment {

    /**
     * -1 means no icon; onViewCreated only applies ids greater than zero, so zero or negative
     * leaves the layout's default image.
     */
    public int iconRes = -1;
    public String message = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_fragment_message);
    }

    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (this.iconRes > 0) {
            View view2 = getView();
            ((ImageView) (view2 == null ? null : view2.findViewById(ViewIds.iv_message_icon))).setImageResource(this.iconRes);
        }
        View view3 = getView();
        ((TextView) (view3 != null ? view3.findViewById(ViewIds.tv_message) : null)).setText(this.message);
    }

    /**
     * Only takes effect if called before onViewCreated runs.
     */
    public final void setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }
}
