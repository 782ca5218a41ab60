/*
 * Shows a failure message with an optional icon. Views are bound and filled in onViewCreated from
 * the stored fields; afterwards setMessage also updates the text live, while iconRes is a plain
 * field read only at view creation.
 */
package com.ralranix.agri.v4.operation.mission.launcher.progress;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralranix.support.basecompat.app.BaseFragment;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class RouteLaunchFailFragment extends BaseFragment {
    public ImageView iconView;
    /**
     * -1 means no icon; only positive resource ids are applied.
     */
    public int iconRes = -1;
    public String message = "";
    public TextView messageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_fragment_route_launch_fail);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Keeping the views in fields lets setMessage update the text after creation.
        this.messageView = view.findViewById(ViewIds.tv_launch_fail_message);
        this.iconView = view.findViewById(ViewIds.iv_launch_fail_icon);
        if (this.iconRes > 0) {
            ImageView imageView = this.iconView;
            if (imageView != null) {
                imageView.setImageResource(this.iconRes);
            }
        }
        TextView textView = this.messageView;
        if (textView != null) {
            textView.setText(this.message);
        }
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        // Before the view exists the message is only stored and shown later by onViewCreated.
        TextView textView = this.messageView;
        if (textView != null) {
            textView.setText(message);
        }
    }

    public void _$_clearFindViewByIdCache() {
    }
}
