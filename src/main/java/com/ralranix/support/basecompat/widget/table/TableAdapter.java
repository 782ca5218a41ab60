/*
 * Displays a list of cell rows in a RecyclerView, one inflated row layout per item. Binding pairs
 * the row's i-th child view with the row's i-th cell and copies text, size, colour, visibility and
 * an optional top drawable into it. setData replaces the backing list and asks the RecyclerView to
 * rebind everything; edits made straight to items are not shown until the adapter is notified.
 */
package com.ralranix.support.basecompat.widget.table;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.R;

import app.ui.cell.Cell;
import app.ui.cell.CellRow;

import java.util.ArrayList;
import java.util.List;

public final class TableAdapter extends RecyclerView.Adapter<TableAdapter.TableViewHolder> {

    /**
     * Layout resource inflated for every row; nothing is bound unless its root is a LinearLayout,
     * and only children that are TextViews receive cell content.
     */
    public final int layoutId;

    /**
     * Backing list, read by position in onBindViewHolder and sized by getItemCount.
     */
    public ArrayList<CellRow> items = new ArrayList<>();

    public TableAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * If the row root is not a LinearLayout, or its child count differs from the cell count, the
     * method returns without touching the views, so a recycled row keeps whatever was bound to it
     * before.
     */
    @Override
    public void onBindViewHolder(TableViewHolder holder, int position) {
        CellRow cellRow = this.items.get(position);
        CellRow cellRowData = cellRow;
        LinearLayout linearLayout;
        View view = holder.itemView;
        if (view instanceof LinearLayout) {
            linearLayout = (LinearLayout) view;
        } else {
            linearLayout = null;
        }
        if (linearLayout != null) {
            int childCount = linearLayout.getChildCount();
            // Only bind when the row layout has one child view per cell
            if (childCount == cellRowData.getCells().length) {
                Resources resources = linearLayout.getResources();
                // The loop visits each child once, from index 0 to childCount - 1; with three
                // children and three cells it binds pairs (0,0), (1,1) and (2,2), then returns
                // once i2 reaches 3.
                if (childCount > 0) {
                    int i = 0;
                    while (true) {
                        int i2 = i + 1;
                        if (i >= 0 && i < cellRowData.getCells().length) {
                            Cell cell = cellRowData.getCells()[i];
                            View childAt = linearLayout.getChildAt(i);
                            TextView textView;
                            if (childAt instanceof TextView) {
                                textView = (TextView) childAt;
                            } else {
                                textView = null;
                            }
                            if (textView != null) {
                                // GONE removes a hidden cell from the LinearLayout's measurement;
                                // its text, size and colour are left as they were.
                                if (cell.isVisible()) {
                                    textView.setVisibility(View.VISIBLE);
                                    textView.setText(cell.getText());
                                    textView.setTextSize(cell.getTextSize());
                                    textView.setTextColor(cell.getColor());
                                } else {
                                    textView.setVisibility(View.GONE);
                                }
                                // A positive value is used as a drawable resource id and drawn
                                // above the text with basecompat_padding as top padding; otherwise
                                // the drawable and all padding are cleared, which also resets a
                                // recycled view that previously had one.
                                if (cell.getSpan() > 0) {
                                    Drawable drawable = resources.getDrawable(cell.getSpan());
                                    // Compound drawables set this way need explicit bounds to be
                                    // drawn; the drawable's minimum size is used.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    textView.setCompoundDrawables(null, drawable, null, null);
                                    textView.setPadding(0, (int) resources.getDimension(R.dimen.basecompat_padding), 0, 0);
                                } else {
                                    textView.setCompoundDrawables(null, null, null, null);
                                    textView.setPadding(0, 0, 0, 0);
                                }
                            }
                        }
                        if (i2 >= childCount) {
                            return;
                        }
                        i = i2;
                    }
                }
            }
        }
    }

    @Override
    public TableViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutId, viewGroup, false);
        return new TableViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Copies the element references into items, so later changes to the caller's list do not
     * affect the adapter; a null list throws after items has already been cleared.
     */
    public final void setData(List<CellRow> rows) {
        this.items.clear();
        this.items.addAll(rows);
        this.notifyDataSetChanged();
    }

    public static final class TableViewHolder extends RecyclerView.ViewHolder {
        public TableViewHolder(View view) {
            super(view);
        }
    }
}
