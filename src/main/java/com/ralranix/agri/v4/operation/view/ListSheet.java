/*
 * Presents a titled list in a bottom sheet and reports the item the user picks. Callers set the
 * title, items, initial selected position and item callback first; onViewCreated reads them once
 * to fill the title, give the RecyclerView a vertical linear layout, a divider and the adapter,
 * and mark the initial row selected. Touching a row marks it selected through the adapter's
 * selection helper. OK looks up the first selected position, and either shows a toast and stays
 * open when that yields no item, or passes the item to the callback and dismisses. Cancel only
 * dismisses.
 */
package com.ralranix.agri.v4.operation.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.support.basecompat.app.BaseSheet;
import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

import app.basecompat.touch.TouchCallback;
import app.resource.DrawableIds;
import app.resource.LayoutIds;
import app.resource.StringResources;
import app.resource.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ListSheet extends BaseSheet {

    public Function1<? super ListItem, Unit> itemCallback;
    /**
     * One adapter per sheet, created with it; the selection state read by OK lives in this
     * adapter's selection helper.
     */
    public ListAdapter adapter = new ListAdapter();
    /**
     * Only read in onViewCreated; changing it afterwards does not move the visible selection.
     */
    public int selectedPosition;
    public List<ListItem> items = new ArrayList<>();
    public String title = "";

    public static final ListAdapter getAdapter(ListSheet sheet) {
        return sheet.adapter;
    }

    public final void setItemCallback(Function1<? super ListItem, Unit> callback) {
        this.itemCallback = callback;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Stores the given list reference; it reaches the adapter only in onViewCreated, so a later
     * call does not refresh a sheet already shown.
     */
    public final void setItems(List<ListItem> items) {
        this.items = items;
    }

    public final void setTitle(String title) {
        this.title = title;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.operation_sheet_list);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        View titleParent = getView();
        ((TextView) (titleParent == null ? null : titleParent.findViewById(ViewIds.tv_sheet_list_title))).setText(title);
        View managerParent = getView();
        ((RecyclerView) (managerParent == null ? null : managerParent.findViewById(ViewIds.rcv_sheet_list)))
                .setLayoutManager(new LinearLayoutManager(requireContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        // When the drawable lookup returns null, the decoration keeps its default divider
        // drawable.
        Drawable drawable = getUiHelper().getDrawable(DrawableIds.operation_shape_divider);
        if (null != drawable) itemDecoration.setDrawable(drawable);
        View decorationParent = getView();
        ((RecyclerView) (decorationParent == null ? null : decorationParent.findViewById(ViewIds.rcv_sheet_list)))
                .addItemDecoration(itemDecoration);
        View adapterParent = getView();
        ((RecyclerView) (adapterParent == null ? null : adapterParent.findViewById(ViewIds.rcv_sheet_list)))
                .setAdapter(adapter);
        adapter.setData(items);
        adapter.getSelectionHelper().setSelected(selectedPosition, true);
        // Selection follows the start of a touch on a row; the drag end does nothing and
        // consumeDrag reports the drag as not consumed.
        adapter.setListener(new TouchCallback() {
            @Override
            public void onDragStart(View view, int position) {
                ListSheet.this.adapter.getSelectionHelper().setSelected(position, true);
            }

            @Override
            public boolean consumeDrag(View view, int position) {
                return false;
            }

            @Override
            public void onDragEnd(View view, int position) {
            }

        });
        View cancelParent = getView();
        ((TextView) (cancelParent == null ? null : cancelParent.findViewById(ViewIds.btn_sheet_list_cancel)))
                .setOnClickListener(clicked -> onCancelClicked(ListSheet.this, clicked));
        View okParent = getView();
        ((ImageButton) (okParent == null ? null : okParent.findViewById(ViewIds.btn_sheet_list_ok)))
                .setOnClickListener(clicked -> onOkClicked(ListSheet.this, clicked));
    }

    public static final void onCancelClicked(ListSheet this$0, View view) {
        this$0.dismiss();
    }

    public static final void onOkClicked(ListSheet this$0, View view) {
        // The null check below handles a position that yields no item; the sheet then stays open
        // with a toast so the user can still choose.
        int position = this$0.adapter.getSelectionHelper().getFirstSelected();
        ListSheet.ListItem item = this$0.adapter.getItem(position);
        if (null == item) {
            this$0.getKit().showShortToast(this$0.getString(StringResources.operation_unselect_item));
            return;
        }
        // The callback is optional; the sheet closes whether or not one is set.
        Function1<? super ListSheet.ListItem, Unit> callback = this$0.itemCallback;
        if (null != callback) callback.invoke(item);
        this$0.dismiss();
    }

    public ListSheet() {
        super();
    }

    /**
     * Row value pairing a display title with an arbitrary payload; equals and hashCode both use
     * the two fields.
     */
    public static final class ListItem {
        public final String title;

        public final Object any;

        public ListItem(String title, Object any) {
            this.title = title;
            this.any = any;
        }

        public final Object getAny() {
            return any;
        }

        public final String getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ListSheet.ListItem)) return false;
            ListSheet.ListItem listItem = (ListSheet.ListItem) other;
            // Intrinsics.areEqual treats two nulls as equal, so equals tolerates a null title or
            // payload.
            if (!Intrinsics.areEqual(this.title, listItem.title)) return false;
            if (!Intrinsics.areEqual(this.any, listItem.any)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            {
                // Unlike equals, this needs a non-null title. Example: title "A" (hash 65) with a
                // null payload gives 65 * 31 + 0 = 2015.
                int hashCode = this.title.hashCode();
                return ((hashCode * 31) + (this.any == null ? 0 : this.any.hashCode()));
            }
        }

        @Override
        public String toString() {
            return ("ListItem(title=" + this.title + ", any=" + this.any + ')');
        }
    }

    public static final class ListAdapter extends XAdapter<ListSheet.ListItem, RVHolder> {
        public ListAdapter() {
            super(LayoutIds.operation_item_sheet_list);
        }

        @Override
        public void bindItem(RVHolder rvHolder, int position, ListSheet.ListItem item) {
            int titleId = ViewIds.tv_sheet_list_item_title;
            // Look the view up in the holder's cache first, then fall back to findViewById
            View view = rvHolder.getViewCache().get(titleId);
            // A missing or non-TextView cache entry is replaced by a fresh findViewById result and
            // stored for the next bind of this holder; a null item binds an empty title.
            if (view == null || !(view instanceof TextView)) {
                view = rvHolder.itemView.findViewById(titleId);
                rvHolder.getViewCache().put(titleId, view);
            }
            ((TextView) view).setText(null == item ? "" : item.getTitle());
        }
    }

}
