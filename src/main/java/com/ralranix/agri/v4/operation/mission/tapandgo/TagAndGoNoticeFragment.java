/*
 * Shows a notice with an OK and a cancel button and removes itself from its parent fragment
 * manager when either is tapped. The host supplies the work to run on OK through setConfirmAction,
 * while cancel only dismisses. The buttons are wired in onViewCreated, after the base class has
 * set the layout in onCreate.
 */
package com.ralranix.agri.v4.operation.mission.tapandgo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralranix.agri.operation.R;
import com.ralranix.support.basecompat.app.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TagAndGoNoticeFragment extends BaseFragment {
    /**
     * Null until setConfirmAction is called; while null, OK dismisses exactly like cancel.
     */
    public Function0<Unit> confirmAction;

    // Runs the confirm action, then removes this notice.
    public static final void onViewCreated$lambda0(TagAndGoNoticeFragment tagAndGoNoticeFragment, View view) {
        Intrinsics.checkNotNullParameter(tagAndGoNoticeFragment, "this$0");
        // The action runs synchronously before removal is even requested, so the fragment is still
        // attached while it runs; commit() then schedules the removal rather than applying it at
        // once.
        Function0<Unit> action = tagAndGoNoticeFragment.confirmAction;
        if (action != null) {
            action.invoke();
        }
        tagAndGoNoticeFragment.getParentFragmentManager().beginTransaction().remove(tagAndGoNoticeFragment).commit();
    }

    public static final void onViewCreated$lambda1(TagAndGoNoticeFragment tagAndGoNoticeFragment, View view) {
        Intrinsics.checkNotNullParameter(tagAndGoNoticeFragment, "this$0");
        tagAndGoNoticeFragment.getParentFragmentManager().beginTransaction().remove(tagAndGoNoticeFragment).commit();
    }

    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.operation_fragment_tap_and_go_notice);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        View okParent = getView();
        ((TextView) (okParent == null ? null : okParent.findViewById(R.id.btn_tag_and_go_notice_ok))).setOnClickListener(v -> onViewCreated$lambda0(this, v));
        View cancelParent = getView();
        ((TextView) (cancelParent == null ? null : cancelParent.findViewById(R.id.btn_tag_and_go_notice_cancel))).setOnClickListener(v -> onViewCreated$lambda1(this, v));
    }

    public final void setConfirmAction(Function0<Unit> action) {
        // Replaces any earlier action; null is rejected.
        Intrinsics.checkNotNullParameter(action, "action");
        this.confirmAction = action;
    }
}
