/*
 * Shows a row of team member tiles, each with a name, an avatar and an identity label, from an
 * in-memory list that callers fill through setData or addData. onCreateViewHolder inflates one
 * tile layout and the holder caches its three views. onBindViewHolder picks the avatar and label
 * by the member's identity and wires the tile's click to the optional onClickItem callback.
 * Neither filler method notifies the adapter, so the list on screen changes only when the caller
 * triggers a refresh.
 */
package com.ralranix.agri.v4.user.ui.fragment.team.info.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.v4.user.ui.fragment.team.model.IMember;

import app.res3.LayoutIds;
import app.res3.ResourceIds;
import app.res3.ViewIds;
import app.shared.feature.user.module.util.image.ImageLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

public final class MemberHeadAdapter extends RecyclerView.Adapter<MemberHeadAdapter.MemberHeadViewHolder> {
    /**
     * Backing list read by getItemCount and onBindViewHolder; setData refills this same list
     * instead of replacing it.
     */
    private List<IMember> mMemberList = new ArrayList<>();

    /**
     * Optional click handler; while it is null, tile clicks do nothing.
     */
    private Function2<? super IMember, ? super Integer, Unit> onClickItem;

    @Override
    public int getItemCount() {
        return mMemberList.size();
    }

    /**
     * Appends one member at the end, so its tile takes the index equal to the old item count.
     */
    public final void addData(IMember member){
        mMemberList.add(member);
    }

    public final Function2<IMember,Integer,Unit> getOnClickItem() {
        return (Function2<IMember, Integer, Unit>) this.onClickItem;
    }

    /**
     * Clears and then copies the given list, so later changes to the caller's list do not reach
     * the adapter. A null list throws on addAll after the old items are already gone.
     */
    public final void setData(List<? extends IMember> list) {
        this.mMemberList.clear();
        this.mMemberList.addAll(list);
    }

    public final void setOnClickItem(Function2<? super IMember,? super Integer,Unit> onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public void onBindViewHolder(MemberHeadViewHolder memberHeadViewHolder, final int position) {
        final IMember member = mMemberList.get(position);
        memberHeadViewHolder.getName().setText(member.getMemberName());
        // The add and remove tiles use fixed icons and a hidden identity label.
        if (member.getMemberIdentity() == IMember.Companion.getIDENTITY_ADD()) {
            memberHeadViewHolder.getHead().setImageResource(ResourceIds.user_svg_team_add_member);
            memberHeadViewHolder.getIdentity().setVisibility(View.INVISIBLE);
        } else if (member.getMemberIdentity() == IMember.Companion.getIDENTITY_DEL()) {
            memberHeadViewHolder.getHead().setImageResource(ResourceIds.user_svg_team_del_member);
            memberHeadViewHolder.getIdentity().setVisibility(View.INVISIBLE);
        } else {
            ImageLoader imageLoader = ImageLoader.instance;
            ImageView head = memberHeadViewHolder.getHead();
            // Loads the avatar with the loader's default placeholder
            imageLoader.loadImage(head, member.getMemberHead());
            // In the next call 4 is View.INVISIBLE and 0 is View.VISIBLE, so a hidden label still
            // keeps its space in the layout.
            TextView identity = memberHeadViewHolder.getIdentity();
            // Only the team creator shows the identity label
            identity.setVisibility(member.getMemberIdentity() != IMember.Companion.getIDENTITY_CREATER() ? 4 : 0);
        }
        // The position handed to the handler is the one captured at bind time, not one looked up
        // again on click.
        memberHeadViewHolder.itemView.setOnClickListener(view -> {
            Function2<IMember,Integer,Unit> onClickItem = MemberHeadAdapter.this.getOnClickItem();
            // The handler is read when the click happens, so a handler set after binding still
            // takes effect.
            if (onClickItem != null) {
                onClickItem.invoke(member, Integer.valueOf(position));
            }
        });
    }

    @Override
    public MemberHeadViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.user_view_member_head_item, viewGroup, false);
        return new MemberHeadViewHolder(v);
    }

    public static final class MemberHeadViewHolder extends RecyclerView.ViewHolder {
        private final ImageView head;
        private final TextView identity;
        private final TextView name;

        public MemberHeadViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(ViewIds.tv_member_name);
            this.head = (ImageView) view.findViewById(ViewIds.iv_member_head);
            this.identity = (TextView) view.findViewById(ViewIds.tv_member_identity);
        }

        public final ImageView getHead() {
            return this.head;
        }

        public final TextView getIdentity() {
            return this.identity;
        }

        public final TextView getName() {
            return this.name;
        }
    }
}
