/*
 * Shows a vertical list of members with an avatar, a name, a selection checkbox and a split line,
 * for choosing members. setData swaps in the rows and refreshes the whole list. Each row's checked
 * state is read from a separate selection list that callers supply and change, since the adapter
 * only reads it. Row clicks go to the optional onClickItem callback with the member and its bound
 * position.
 */
package com.ralranix.agri.v4.user.ui.fragment.team.info.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.v4.user.ui.fragment.team.model.Member;

import app.res3.LayoutIds;
import app.res3.ViewIds;
import app.shared.feature.user.module.util.image.ImageLoader;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

public final class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.MemberHeadViewHolder> {
    private List<Member> mMemberList = new ArrayList<>();
    /**
     * Holds the selected members; checkboxes reflect it only when rows are bound, so a change to
     * it shows on rows bound afterwards.
     */
    private ArrayList<Member> mSelectMemberList = new ArrayList<>();
    private Function2<? super Member, ? super Integer, Unit> onClickItem;

    @Override
    public int getItemCount() {
        return mMemberList.size();
    }

    /**
     * Returns the live list, not a copy, so edits made through it change what later binds show.
     */
    public final ArrayList<Member> getMSelectMemberList() {
        return this.mSelectMemberList;
    }

    public final Function2<Member,Integer,Unit> getOnClickItem() {
        return (Function2<Member, Integer, Unit>) this.onClickItem;
    }

    public final void setData(List<Member> list) {
        this.mMemberList.clear();
        this.mMemberList.addAll(list);
        // A full refresh also rebinds the row that was last before, so its split line is shown
        // again when more rows now follow it.
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list itself, so the adapter and the caller share one selection list from
     * here on.
     */
    public final void setMSelectMemberList(ArrayList<Member> selectMemberList) {
        this.mSelectMemberList = selectMemberList;
    }

    public final void setOnClickItem(Function2<? super Member,? super Integer,Unit> onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public void onBindViewHolder(MemberHeadViewHolder memberHeadViewHolder, final int position) {
        final Member member = mMemberList.get(position);
        memberHeadViewHolder.getName().setText(member.getMemberName());
        ImageLoader imageLoader = ImageLoader.instance;
        ImageView head = memberHeadViewHolder.getHead();
        // Loads the avatar with the loader's default placeholder
        imageLoader.loadImage(head, member.getMemberHead());
        // contains compares by Member.equals, so a row is checked when an equal member is in the
        // selection list.
        memberHeadViewHolder.getSelect().setChecked(mSelectMemberList.contains(member));
        memberHeadViewHolder.itemView.setOnClickListener(view -> {
            Function2<Member,Integer,Unit> onClickItem = MemberListAdapter.this.getOnClickItem();
            if (onClickItem != null) {
                onClickItem.invoke(member, Integer.valueOf(position));
            }
        });
        // With three members the last index is 2, so rows 0 and 1 get 0 (View.VISIBLE) and row 2
        // gets 8 (View.GONE), which drops the line without leaving a gap.
        View line = memberHeadViewHolder.getLine();
        // The last item has no split line
        line.setVisibility(position != CollectionsKt.getLastIndex(mMemberList) ? 0 : 8);
    }

    @Override
    public MemberHeadViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.user_view_select_member_item, viewGroup, false);
        return new MemberHeadViewHolder(view);
    }

    public static final class MemberHeadViewHolder extends RecyclerView.ViewHolder {
        private final ImageView head;
        private final View line;
        private final TextView name;
        private final CheckBox select;

        public MemberHeadViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(ViewIds.tv_member_name);
            this.head = (ImageView) view.findViewById(ViewIds.iv_member_head);
            this.select = (CheckBox) view.findViewById(ViewIds.cb_member_select);
            this.line = view.findViewById(ViewIds.doc_item_split_line);
        }

        public final ImageView getHead() {
            return this.head;
        }

        public final View getLine() {
            return this.line;
        }

        public final TextView getName() {
            return this.name;
        }

        public final CheckBox getSelect() {
            return this.select;
        }
    }
}
