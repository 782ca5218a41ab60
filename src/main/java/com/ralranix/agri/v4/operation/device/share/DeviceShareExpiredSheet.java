/*
 * Bottom sheet that lets the user pick how long a device share stays valid. The host calls
 * setSelectedTime and setCallback before the view is created. onViewCreated builds six fixed
 * options, passes them to ShareExpiredAdapter and preselects the row whose duration equals
 * selectedTime. It also wires the row touches and the two buttons. Touching a row marks it
 * selected through the adapter's selection helper. OK reports the first selected option to the
 * callback and dismisses, while the other button only dismisses.
 */
package com.ralranix.agri.v4.operation.device.share;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.support.basecompat.app.BaseSheet;

import app.resource.DrawableIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.basecompat.touch.TouchCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DeviceShareExpiredSheet extends BaseSheet {
    /**
     * Created with the sheet so that the touch listener and onOkClicked read and write the same
     * selection state.
     */
    public ShareExpiredAdapter adapter = new ShareExpiredAdapter();
    /**
     * Stays null unless setCallback runs; onOkClicked then dismisses without reporting a choice.
     */
    public Function1<? super ExpiredTime, Unit> callback;
    /**
     * Duration in seconds to preselect; the default 10800 is 3 × 3600, the first option. It is
     * read only in onViewCreated.
     */
    public long selectedTime = 10800;
    public ArrayList<ExpiredTime> options = new ArrayList<>();

    /**
     * Pairs a display label with a duration in seconds; equality and hash use both fields, so two
     * options with the same duration but different labels are not equal.
     */
    public static final class ExpiredTime {
        public final long expiredTime;
        public final String title;

        public ExpiredTime(String title, long expiredTime) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
            this.expiredTime = expiredTime;
        }

        /**
         * Default-argument constructor: mask bit 1 replaces the title with an empty one and bit 2
         * replaces the duration with 0, whatever was passed.
         */
        public ExpiredTime(String title, long expiredTime, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? 0L : expiredTime);
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ExpiredTime)) {
                return false;
            }

            ExpiredTime other = (ExpiredTime) o;
            return Intrinsics.areEqual(this.title, other.title) &&
                    this.expiredTime == other.expiredTime;
        }

        public final long getExpiredTime() {
            return this.expiredTime;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public int hashCode() {
            return (this.title.hashCode() * 31) + Long.hashCode(this.expiredTime);
        }

        public String toString() {
            return "ExpiredTime(title=" + this.title + ", expiredTime=" + this.expiredTime + ')';
        }

        /**
         * Mask 3 sets both bits, giving an empty title and duration 0.
         */
        public ExpiredTime() {
            this(null, 0L, 3, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_sheet_device_share_expired);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View view2 = getView();
        ((RecyclerView) (view2 == null ? null : view2.findViewById(ViewIds.rcv_device_share_expired_option))).setLayoutManager(new LinearLayoutManager(requireContext()));
        // Orientation 1 is DividerItemDecoration.VERTICAL, matching the vertical
        // LinearLayoutManager above.
        DividerItemDecoration devider = new DividerItemDecoration(requireContext(), 1);
        Drawable drawable = getUiHelper().getDrawable(DrawableIds.operation_shape_divider);
        // Without this drawable the decoration keeps its default divider.
        if (drawable != null) {
            devider.setDrawable(drawable);
        }
        View view3 = getView();
        ((RecyclerView) (view3 == null ? null : view3.findViewById(ViewIds.rcv_device_share_expired_option))).addItemDecoration(devider);
        View view4 = getView();
        ((RecyclerView) (view4 == null ? null : view4.findViewById(ViewIds.rcv_device_share_expired_option))).setAdapter(this.adapter);
        // Durations are seconds: 10800 = 3 h, 43200 = 12 h, 86400 = 1 day, 259200 = 3 days, 604800
        // = 7 days; 0 is the option labelled as unlimited.
        this.options.add(new ExpiredTime("3小时", 10800));
        this.options.add(new ExpiredTime("12小时", 43200));
        this.options.add(new ExpiredTime("1天", 86400));
        this.options.add(new ExpiredTime("3天", 259200));
        this.options.add(new ExpiredTime("7天", 604800));
        this.options.add(new ExpiredTime("不限，长期有效", 0L));
        // The rows must reach the adapter before the selection below, which indexes into them.
        this.adapter.setData(this.options);
        if (this.selectedTime != this.options.get(0).getExpiredTime()) {
            if (this.selectedTime != this.options.get(1).getExpiredTime()) {
                if (this.selectedTime != this.options.get(2).getExpiredTime()) {
                    if (this.selectedTime != this.options.get(3).getExpiredTime()) {
                        if (this.selectedTime != this.options.get(4).getExpiredTime()) {
                            long expiredTime = this.selectedTime;
                            long expiredTime2 = this.options.get(5).getExpiredTime();
                            expiredTime = this.selectedTime;
                        }
                    }
                }
            }
        }
        // The row matching selectedTime starts selected, falling back to the first row (3 hours).
        int selectedIndex = 0;
        // Example: selectedTime 86400 matches index 2; a value such as 7200 matches nothing, so
        // row 0 stays selected.
        for (int idx = 0; idx < this.options.size(); idx++) {
            if (this.options.get(idx).getExpiredTime() == this.selectedTime) {
                selectedIndex = idx;
                break;
            }
        }
        this.adapter.getSelectionHelper().setSelected(selectedIndex, true);
        // Only onDragStart acts, selecting the touched position; consumeDrag always returns false.
        this.adapter.setListener(new TouchCallback() {
            @Override
            public boolean consumeDrag(View view, int position) {
                Intrinsics.checkNotNullParameter(view, "view");
                return false;
            }

            @Override
            public void onDragEnd(View view, int position) {
                Intrinsics.checkNotNullParameter(view, "view");
            }

            @Override
            public void onDragStart(View view, int position) {
                Intrinsics.checkNotNullParameter(view, "view");
                DeviceShareExpiredSheet.this.adapter.getSelectionHelper().setSelected(position, true);
            }
        });
        View view5 = getView();
        ((TextView) (view5 == null ? null : view5.findViewById(ViewIds.btn_sheet_device_share_exoired))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                DeviceShareExpiredSheet.onCancelClicked(DeviceShareExpiredSheet.this, clicked);
            }
        });
        View view6 = getView();
        ((TextView) (view6 == null ? null : view6.findViewById(ViewIds.btn_sheet_device_share_exoired_ok))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                DeviceShareExpiredSheet.onOkClicked(DeviceShareExpiredSheet.this, clicked);
            }
        });
    }

    /**
     * Closes the sheet without invoking the callback.
     */
    public static final void onCancelClicked(DeviceShareExpiredSheet this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * If getItem returns null for the selected position, the sheet stays open and nothing is
     * reported. Otherwise the callback, when set, receives the item before the sheet is dismissed.
     */
    public static final void onOkClicked(DeviceShareExpiredSheet this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int selectedPosition = this$0.adapter.getSelectionHelper().getFirstSelected();
        ExpiredTime item = this$0.adapter.getItem(selectedPosition);
        if (item == null) {
            return;
        }

        Function1<? super ExpiredTime, Unit> callback = this$0.callback;
        if (callback != null) {
            callback.invoke(item);
        }

        this$0.dismiss();
    }

    public final void setCallback(Function1<? super ExpiredTime, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    /**
     * Takes effect only if called before onViewCreated, because the preselection is computed
     * there.
     */
    public final void setSelectedTime(long selectedTime) {
        this.selectedTime = selectedTime;
    }
}
