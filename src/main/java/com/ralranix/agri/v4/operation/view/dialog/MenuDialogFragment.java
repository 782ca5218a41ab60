/*
 * Presents a sheet listing menu items in a vertical list with dividers, and reports taps and item
 * actions to two optional listeners. Items passed to addItem are kept in items and are also pushed
 * to the adapter once it exists. When the view is first created, a new adapter is filled from
 * items, so items added before showing are not lost. The adapter's touch callback turns a drag
 * start into a click that also closes the sheet, and a drag end into an action callback. Tapping
 * the dismiss area closes the sheet.
 */
package com.ralranix.agri.v4.operation.view.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.v4.operation.view.dialog.adapter.MenuAdapter;
import com.ralranix.support.basecompat.app.BaseSheet;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

import app.resource.DrawableIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.resource.model.MenuItem;
import app.basecompat.touch.TouchCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class MenuDialogFragment extends BaseSheet {

    public interface MenuItemClickListener {
        void onItemClick(MenuItem menuItem);
    }

    public interface MenuItemActionListener {
        void onMenuItemAction(View view, int position, MenuItem menuItem);
    }

    /**
     * Holds a copy of every item added, even before the adapter exists; this list seeds a newly
     * created adapter.
     */
    public final List<MenuItem> items = new ArrayList<>();

    public MenuAdapter adapter;

    public MenuItemClickListener itemClickListener;

    public MenuItemActionListener itemActionListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_fragment_menu_dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // True only when this call builds the adapter. If the view is created again, the old
        // adapter is kept and already holds the items, so they are not copied a second time.
        boolean adapterCreated = adapter == null;
        if (adapter == null) {
            adapter = new MenuAdapter();
        }
        ((RecyclerView)(getView() == null ? null : getView().findViewById(ViewIds.xdk_rv_menu))).setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        ((RecyclerView)(getView() == null ? null : getView().findViewById(ViewIds.xdk_rv_menu))).setAdapter(adapter);
        // Orientation 1 is vertical, matching the layout manager; if the helper returns null, the
        // divider keeps its default drawable.
        DividerItemDecoration divider = new DividerItemDecoration(requireContext(), 1);
        Drawable drawable = getUiHelper().getDrawable(DrawableIds.operation_shape_divider);
        if (drawable != null) {
            divider.setDrawable(drawable);
        }

        ((RecyclerView)(getView() == null ? null : getView().findViewById(ViewIds.xdk_rv_menu))).addItemDecoration(divider);
        XAdapter adapter = this.adapter;
        if (adapter != null && adapterCreated) {
            // For example, two items added before the first show reach the adapter here in one
            // call; items added later arrive through addItem instead.
            adapter.addAllFirst(items);
        }

        XAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.setListener(new TouchCallback() {
                @Override
                public void onDragStart(View view, int position) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    // Finds the item by adapter position; when there is no adapter or getItem
                    // gives null, nothing is reported and the sheet stays open.
                    MenuItem item = MenuDialogFragment.this.adapter == null ? null : (MenuItem)MenuDialogFragment.this.adapter.getItem(position);
                    if (item == null) {
                        return;
                    } else {
                        MenuItemClickListener listener = itemClickListener;
                        if (listener != null) {
                            listener.onItemClick(item);
                        }

                        // Dismisses even when no click listener is set.
                        dismiss();
                    }
                }

                @Override
                public void onDragEnd(View view, int position) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    MenuItem item = MenuDialogFragment.this.adapter == null ? null : (MenuItem)MenuDialogFragment.this.adapter.getItem(position);
                    if (item == null) {
                        return;
                    } else {
                        MenuItemActionListener listener = itemActionListener;
                        if (listener != null) {
                            listener.onMenuItemAction(view, position, item);
                        }

                    }
                }

                @Override
                public boolean consumeDrag(View view, int position) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    return false;
                }
            });
        }
        ((LinearLayout)(getView() == null ? null : getView().findViewById(ViewIds.xdk_vg_menu_dismiss))).setOnClickListener(clicked -> onDismissClick(this,clicked));
    }
    public static final void onDismissClick(MenuDialogFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }
    public final void addItem(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // Adds the item to the list and, if the adapter exists, to the adapter as well, so the
        // shown rows and the seed for a future adapter stay the same.
        items.add(menuItem);
        XAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.add(menuItem);
        }

    }

    public final MenuItemActionListener getItemActionListener() {
        return itemActionListener;
    }

    public final MenuItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public final void setItemClickListener(MenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
