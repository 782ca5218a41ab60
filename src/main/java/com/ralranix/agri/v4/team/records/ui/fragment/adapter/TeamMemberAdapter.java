/*
 * Lists organization members with avatars, marks the member currently chosen in the records
 * filter, and highlights the signed-in user. addData places a blank member in front of each
 * non-empty batch, and a blank-named row at position 0 is drawn as the all-members entry. On every
 * bind the chosen member is read as JSON from RecordsFilterStore and matched to rows by name. A
 * row click passes the clicked member to itemClickListener.
 */
package com.ralranix.agri.v4.team.records.ui.fragment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import app.account.session.SessionManager2;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.team.records.network.bean.TeamRecordsAllMember;
import team.records.state.RecordsFilterStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目组成员适配器
 */
public final class TeamMemberAdapter extends  RecyclerView.Adapter<TeamMemberAdapter.TeamMemberViewHolder> {
    /**
     * Owned by the adapter and changed only through setData and addData.
     */
    public List<TeamRecordsAllMember> members = new ArrayList<>();
    /**
     * Read when a row is clicked; clicks do nothing while it is null.
     */
    public Function1<? super TeamRecordsAllMember, Unit> itemClickListener;

    public final class TeamMemberViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconImage;
        public final ImageView allIconImage;
        public final TextView nameView;
        public final View dividerView;
        public final ImageView checkView;

        public TeamMemberViewHolder(View view) {
            super(view);
            iconImage = (ImageView)view.findViewById(R.id.icon_img);
            allIconImage = (ImageView)view.findViewById(R.id.icon_img_all);
            nameView = (TextView)view.findViewById(R.id.tv_member_name);
            dividerView = view.findViewById(R.id.record_spilt_line);
            checkView = (ImageView)view.findViewById(R.id.iv_radio_selected_team);
        }

        public final ImageView getIconImage() {
            return this.iconImage;
        }

        public final ImageView getAllIconImage() {
            return this.allIconImage;
        }

        public final ImageView getCheckView() {
            return this.checkView;
        }

        public final View getDividerView() {
            return this.dividerView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }
    }

    @SuppressLint({"StringFormatMatches"})
    @Override
    public void onBindViewHolder(TeamMemberViewHolder holder, int position) {
        if (members == null || members.isEmpty())
            return;
        TeamRecordsAllMember itemBean = members.get(position);

        // Parsed again on every bind. The stored value is cast to String, so it must be a JSON
        // string or null.
        String memberJson = (String) RecordsFilterStore.INSTANCE.getRecordsAllMember().getValue();
        TeamRecordsAllMember bean = new Gson().fromJson(memberJson, TeamRecordsAllMember.class);
        // With no stored member, or one without a name, name stays "". That matches the blank
        // all-members row, so that row shows the check mark.
        String name = "";
        if (bean != null) {
            name = bean.getName();
            if (name == null) {
                name = "";
            }
        }

        // Loads the avatar as a circle, cached on disk, and shows the default avatar drawable if
        // loading fails.
        Glide.with(holder.itemView.getContext())
                .load(itemBean.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .error(R.drawable.team_records_ic_deavatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.getIconImage());
        // The all-members row is recognized by position 0 together with an empty name, which is
        // what the blank member added by addData has.
        if (position == 0 && TextUtils.isEmpty(itemBean.getName())) {
            //全部成员
            Context context = holder.itemView.getContext();
            holder.getNameView().setText(context == null ? null : context.getString(
                    R.string.team_records_all_member));
            // Clears the main icon and shows the separate all-members icon in its place.
            holder.getIconImage().setImageResource(0);
            holder.getAllIconImage().setVisibility(View.VISIBLE);
        } else {
            holder.getNameView().setText(itemBean.getName());
            holder.getAllIconImage().setVisibility(View.GONE);
        }
        SessionManager2.Companion companion = SessionManager2.Companion;
        // The signed-in user is matched by name, so every row whose name equals it gets the
        // primary color.
        String userName = companion.getInstance().getUser().getName();
        if (TextUtils.equals(userName, itemBean.getName())) {
            holder.getNameView().setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary));
        } else {
            holder.getNameView().setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.basecompat_text));
        }

        // The check mark goes on every row whose name equals the stored filter member's name.
        if (TextUtils.equals(name, itemBean.getName())) {
            holder.getCheckView().setVisibility(View.VISIBLE);
        } else {
            holder.getCheckView().setVisibility(View.GONE);
        }

        // Only the last row hides its divider.
        if (position == this.members.size() - 1) {
            holder.getDividerView().setVisibility(View.GONE);
        } else {
            holder.getDividerView().setVisibility(View.VISIBLE);
        }
        // The lambda captures this row's member, so the click reports the member bound here.
        holder.itemView.setOnClickListener((view) -> onItemClick(this, itemBean, view));

    }

    @Override
    public TeamMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_records_member_item, parent, false);
        return new TeamMemberViewHolder(view);
    }

    /**
     * Reads the listener when the click happens and does nothing if none is set.
     */
    public static final void onItemClick(TeamMemberAdapter adapter, TeamRecordsAllMember itemBean, View view) {
        Function1<? super TeamRecordsAllMember, Unit> listener = adapter.itemClickListener;
        if (listener != null) {
            listener.invoke(itemBean);
        }
    }

    public final void addData(List<TeamRecordsAllMember> data) {
        // Null or empty input returns without adding the blank row or redrawing.
        if (data == null || data.isEmpty())
            return;
        // The blank member has an empty name, which makes it the all-members row; for example, 3
        // members give 4 rows.
        TeamRecordsAllMember bean = new TeamRecordsAllMember();
        this.members.add(bean);
        this.members.addAll(data);
        this.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return this.members.size();
    }


    public final void setData(List<TeamRecordsAllMember> data) {
        // Empties the list first; with null or empty data it stays empty, because addData then
        // adds nothing.
        this.members.removeAll(this.members);
        this.addData(data);
    }

    public final void setItemClickListener(Function1<? super TeamRecordsAllMember, Unit> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
