/*
 * Shows a bottom-sheet menu for a route plan with cancel, delete and rename buttons, and passes
 * the user's choice to a single listener set through setListener. onViewCreated links each button
 * to a static handler. Every handler closes the sheet first and then, if a listener is present,
 * calls the matching callback. A caller that sets no listener gets a menu whose buttons only close
 * it.
 */
package com.ralranix.agri.v4.land.common.ui.route;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.ralranix.agri.v4.land.common.ui.dialog.BaseDialogBottomSheet;

import app.core.AppMessenger;
import app.resource.ids.LayoutRes;
import app.resource.ids.ViewResourceIds;

public final class RoutePlanMore extends BaseDialogBottomSheet {
    /**
     * Kept until it is replaced and may stay null; each handler checks for null before calling it.
     */
    public RoutePlanMoreListener listener;

    public interface RoutePlanMoreListener {
        void onDelete();

        void onRename();
    }

    public static final void onCancelClick$lambda$3(RoutePlanMore routePlanMore, View view) {
        routePlanMore.dismiss();
    }

    /**
     * Dismisses before notifying, so the sheet is already closing when onDelete runs; rename uses
     * the same order.
     */
    public static final void onDeleteClick$lambda$2(RoutePlanMore routePlanMore, View view) {
        routePlanMore.dismiss();
        RoutePlanMoreListener routePlanMoreListener = routePlanMore.listener;
        if (routePlanMoreListener != null) {
            routePlanMoreListener.onDelete();
        }
    }

    public static final void onRenameClick$lambda$1(RoutePlanMore routePlanMore, View view) {
        routePlanMore.dismiss();
        RoutePlanMoreListener routePlanMoreListener = routePlanMore.listener;
        if (routePlanMoreListener != null) {
            routePlanMoreListener.onRename();
        }
    }

    /**
     * Created again from the fragment's context each time the view is created, replacing any
     * earlier instance.
     */
    public AppMessenger dialog;

    @Override
    public int getLayoutId() {
        return LayoutRes.surver_dialog_route_more;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context requireContext = requireContext();
        this.dialog = new AppMessenger(requireContext);
        // All three buttons are looked up by id in the fragment's own view, so the layout from
        // getLayoutId must contain each id.
        View view2 = getView();
        ((AppCompatButton) (view2 == null ? null : view2.findViewById(ViewResourceIds.dialog_more_cancel))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view3) {
                RoutePlanMore.onCancelClick$lambda$3(RoutePlanMore.this, view3);
            }
        });
        View view3 = getView();
        ((AppCompatButton) (view3 == null ? null : view3.findViewById(ViewResourceIds.dialog_more_delete))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view4) {
                RoutePlanMore.onDeleteClick$lambda$2(RoutePlanMore.this, view4);
            }
        });
        View view4 = getView();
        ((AppCompatButton) (view4 == null ? null : view4.findViewById(ViewResourceIds.dialog_more_rename))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view5) {
                RoutePlanMore.onRenameClick$lambda$1(RoutePlanMore.this, view5);
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null makes delete and rename only close the sheet.
     */
    public final void setListener(RoutePlanMoreListener routePlanMoreListener) {
        this.listener = routePlanMoreListener;
    }
}
