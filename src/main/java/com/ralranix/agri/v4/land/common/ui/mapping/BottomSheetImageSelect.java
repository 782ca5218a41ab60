/*
 * Bottom sheet that offers camera, album or cancel for picking an image source. The caller creates
 * it through BottomSheetImageSelectFactory.newInstance, sets a callback with
 * setOnImageSelectedListener and shows it. Each button closes the sheet. Camera reports 1 to the
 * callback, album reports 2, and cancel reports nothing.
 */
package com.ralranix.agri.v4.land.common.ui.mapping;

import android.os.Bundle;
import android.view.View;

import com.ralranix.agri.v4.land.common.ui.dialog.BaseDialogBottomSheet;
import com.ralranix.auth.widget.CommonShapeButton;

import app.resource.ids.LayoutRes;
import app.resource.ids.ViewResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetImageSelect extends BaseDialogBottomSheet {
    public static final BottomSheetImageSelectFactory companion = new BottomSheetImageSelectFactory((DefaultConstructorMarker) null);
    /**
     * Optional callback that receives the chosen source code. While it is null, the buttons only
     * close the sheet.
     */
    public Function1<? super Integer, Unit> imageSelectedListener;

    /**
     * Camera button: the sheet is dismissed first and then the callback receives 1.
     */
    public static final void onViewCreated$lambda$0(BottomSheetImageSelect dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
        Function1<? super Integer, Unit> listener = dialog.imageSelectedListener;
        if (listener != null) {
            listener.invoke(1);
        }
    }

    /**
     * Album button: the same order as the camera button, but the callback receives 2.
     */
    public static final void onViewCreated$lambda$1(BottomSheetImageSelect dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
        Function1<? super Integer, Unit> listener = dialog.imageSelectedListener;
        if (listener != null) {
            listener.invoke(2);
        }
    }

    /**
     * Cancel button only dismisses, so the callback never learns that the sheet was cancelled.
     */
    public static final void onViewCreated$lambda$2(BottomSheetImageSelect dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    public static final class BottomSheetImageSelectFactory {
        public BottomSheetImageSelectFactory() {
        }

        public BottomSheetImageSelectFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final BottomSheetImageSelect newInstance() {
            return new BottomSheetImageSelect();
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.survey_sheet_image_select;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Buttons are looked up through getView, which after super.onViewCreated is the view
        // inflated from getLayoutId.
        View view2 = getView();
        ((CommonShapeButton) (view2 == null ? null : view2.findViewById(ViewResourceIds.sheet_btn_camera))).setOnClickListener(v -> onViewCreated$lambda$0(this, v));
        View view3 = getView();
        ((CommonShapeButton) (view3 == null ? null : view3.findViewById(ViewResourceIds.sheet_btn_album))).setOnClickListener(v -> onViewCreated$lambda$1(this, v));
        View view4 = getView();
        ((CommonShapeButton) (view4 != null ? view4.findViewById(ViewResourceIds.sheet_btn_cancel) : null)).setOnClickListener(v -> onViewCreated$lambda$2(this, v));
    }

    /**
     * Returns this so it can be chained directly after newInstance(). A later call replaces the
     * earlier callback.
     */
    public final BottomSheetImageSelect setOnImageSelectedListener(Function1<? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.imageSelectedListener = listener;
        return this;
    }
}
