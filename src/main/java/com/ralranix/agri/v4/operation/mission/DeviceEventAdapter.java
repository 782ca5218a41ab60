/*
 * Binds a mixed list in which String items are shown as group titles and DeviceEvent items as
 * warning rows. getItemViewType picks the row kind from the item's class, onCreateViewHolder
 * inflates the layout for that kind, and bindItem fills in the text and, for warnings, a
 * background that depends on the event's level. Items of any other type make getItemViewType
 * throw.
 */
package com.ralranix.agri.v4.operation.mission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resource.DrawableIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import f.n.b.c.d.o.contracts.DeviceEvent;

import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceEventAdapter extends XAdapter<Object, RVHolder> {
    /**
     * Warning rows use view type 1; textViewType is never assigned, so title rows keep the int
     * default of 0.
     */
    public final int warningViewType = 1;
    public int textViewType;

    public DeviceEventAdapter() {
        super(0);
    }

    @Override
    public void bindItem(RVHolder rvHolder, int position, Object data) {
        String msg;
        Intrinsics.checkNotNullParameter(rvHolder, "rvHolder");
        int itemViewType = getItemViewType(position);
        if (itemViewType == this.textViewType) {
            Object item = getItem(position);

            if (item instanceof String) {
                msg = (String) item;
            } else {
                msg = null;
            }

            if (msg == null) return;
            // Views are cached on the holder; a miss falls back to findViewById
            int titleId = ViewIds.tv_title;
            View itemView = rvHolder.getViewCache().get(titleId);
            if (!(itemView instanceof TextView)) {
                itemView = rvHolder.itemView.findViewById(titleId);
                rvHolder.getViewCache().put(titleId, itemView);
            }

            ((TextView) itemView).setText(msg);
        } else if (itemViewType == this.warningViewType) {
            Object item = getItem(position);
            DeviceEvent event;
            if (item instanceof DeviceEvent) {
                event = (DeviceEvent) item;
            } else {
                event = null;
            }

            if (event == null) return;
            int messageId = ViewIds.tv_message;
            View itemView = rvHolder.getViewCache().get(messageId);
            if (!(itemView instanceof TextView)) {
                itemView = rvHolder.itemView.findViewById(messageId);
                rvHolder.getViewCache().put(messageId, itemView);
            }
            ((TextView) itemView).setText(event.getMessage());

            int contentId = ViewIds.vg_item_warming_content;
            itemView = rvHolder.getViewCache().get(contentId);
            if (!(itemView instanceof ViewGroup)) {
                itemView = rvHolder.itemView.findViewById(contentId);
                rvHolder.getViewCache().put(contentId, itemView);
            }
            ViewGroup warmViewGroup = (ViewGroup) itemView;

            // Level 2 gives an orange background and level 3 red; every other level, for example 0
            // or 1, falls through to green.
            int level = event.getLevel();
            switch (level) {
                case 2:
                    warmViewGroup.setBackgroundResource(DrawableIds.operation_bg_orange_conner);
                    break;
                case 3:
                    warmViewGroup.setBackgroundResource(DrawableIds.operation_bg_red_conner);
                    break;
                default:
                    warmViewGroup.setBackgroundResource(DrawableIds.operation_bg_green_conner);
                    break;
            }

            if (position == this.getItemCount() - 1) {
                getItemViewType(position - 1);
            } else if (1 <= position && position < this.getItemCount()) {
                if (getItemViewType(position - 1) == this.textViewType) {
                    getItemViewType(position + 1);
                } else {
                    getItemViewType(position + 1);
                }
            }
        }

    }

    @Override
    public RVHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RVHolder rvHolder;

        Intrinsics.checkNotNullParameter(parent, "parent");
        Context ctx = parent.getContext();
        if (viewType == this.textViewType) {
            View view = LayoutInflater.from(ctx).inflate(LayoutIds.operation_item_warning_stack_group, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");


            rvHolder = new RVHolder(view);

        } else {
            if (viewType != this.warningViewType) throw new RuntimeException("unknown data type");
            View view = LayoutInflater.from(ctx).inflate(LayoutIds.operation_item_warning_stack, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");

            rvHolder = new RVHolder(view);

        }


        return rvHolder;


    }

    @Override
    public int getItemViewType(int position) {
        Object item = this.getItem(position);
        if (item instanceof String) {
            return this.textViewType;
        } else if (item instanceof DeviceEvent) {
            return this.warningViewType;
        } else {
            throw new RuntimeException("unknown data type");
        }
    }
}
