/*
 * Bottom panel for choosing a drone to work or map with. onViewCreated wires the cancel and OK
 * buttons and calls refreshDevices, which snapshots the registry's drones into DeviceAdapter,
 * counts those that are connected and not on a valid mission, sets the title and usable-count
 * texts, and attaches a touch listener that toggles selection. OK accepts only the first selected
 * drone and only if it is connected and idle; otherwise it shows a toast. While resumed, the
 * fragment listens on the event bus and redraws the list on CreationMarker events at most every
 * two seconds. The slide-in and slide-out animations fire the save or cancel callback when they
 * finish.
 */
package com.ralranix.agri.v4.land.common.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.v4.land.common.adapter.DividerItemDecoration;
import com.ralranix.agri.v4.land.common.adapter.OnSimpleItemTouchListener;
import com.ralranix.agri.v4.land.common.adapter.RVHolder;
import com.ralranix.agri.v4.land.common.adapter.XAdapter;

import app.survey.device.CreationMarker;
import app.survey.device.DeviceRegistry;
import app.survey.device.Uav;
import app.widget.selection.ItemEventListener;
import app.widget.selection.SelectionHelper;
import f.n.b.c.b.a.feedback.Toaster;
import com.ralranix.agri.operation.R;
import app.core.EventBusHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SelectWorkDeviceFragment extends Fragment {

    /**
     * Run by AnimationEndListener when the exit animation ends; null means nothing runs.
     */
    public Function0<Unit> cancelCallback;
    public Listener listener;
    /**
     * Run by AnimationEndListener when the enter animation ends; null means nothing runs.
     */
    public Function0<Unit> saveCallback;
    /**
     * Picks the title wording in refreshDevices: 0 means work, any other value means mapping.
     */
    public int type;
    public final DeviceAdapter adapter = new DeviceAdapter();
    /**
     * Starts at construction time, so CreationMarker events within two seconds of creating the
     * fragment cause no redraw.
     */
    public long lastUpdateTime = System.currentTimeMillis();

    public static interface Listener {

        void onCancel();

        void onDeviceSelected(Uav uav);
    }

    @Override // androidx.fragment.app.Fragment
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        TranslateAnimation translateAnimation = null;
        // Both transit codes 4097 and 8194 build the same pair of slides, measured relative to the
        // view's own size: entering moves from one full height below to its place, exiting moves
        // from its place to one full height below.
        if (transit != 4097) {
            if (transit == 8194) {
                translateAnimation = enter ? new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f) : new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, 1.0f);
            }
        } else if (enter) {
            translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f);
        } else {
            translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, 1.0f);
        }
        // Any other transit gets a zero-distance animation, so the 300 ms timing and the end
        // listener, and with it the save or cancel callback, still apply.
        if (translateAnimation == null) {
            translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
        }
        translateAnimation.setDuration(300L);
        translateAnimation.setAnimationListener(new AnimationEndListener(enter, this));
        return translateAnimation;
    }

    public final void setSaveCallback(Function0<Unit> callback) {
        this.saveCallback = callback;
    }

    public final void setCancelCallback(Function0<Unit> callback) {
        this.cancelCallback = callback;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.survey_work_uav, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // Unregistering on pause, after registering on resume, limits event delivery to while the
        // fragment is resumed; events sent while paused are not replayed.
        EventBusHelper.instance.unregister(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        EventBusHelper.instance.register(this);
    }

    // Refreshes the list at most once every two seconds.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUIUpdate(CreationMarker creationMarker) {
        Intrinsics.checkNotNullParameter(creationMarker, "event");
        // Events inside the window are dropped, not deferred: with redraws at 0 s and 2.5 s, an
        // event at 3 s is ignored, and the list may stay stale until an event after 4.5 s.
        if (System.currentTimeMillis() - this.lastUpdateTime > 2000) {
            this.lastUpdateTime = System.currentTimeMillis();
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View view2 = getView();
        ((AppCompatButton) (view2 == null ? null : view2.findViewById(R.id.btn_cancel))).setOnClickListener(new AppCompatButton.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view3) {
                SelectWorkDeviceFragment.onCancelClicked(SelectWorkDeviceFragment.this, view3);
            }
        });
        View view3 = getView();
        ((AppCompatButton) (view3 == null ? null : view3.findViewById(R.id.btn_ok))).setOnClickListener(new AppCompatButton.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view4) {
                SelectWorkDeviceFragment.onOkClicked(SelectWorkDeviceFragment.this, view4);
            }
        });
        // Runs after the buttons are wired, and needs the view to exist because it writes to views
        // found through getView.
        refreshDevices();
    }

    /**
     * Only informs the listener; it does not remove or hide this fragment itself.
     */
    public static final void onCancelClicked(SelectWorkDeviceFragment selectWorkDeviceFragment, View view) {
        Intrinsics.checkNotNullParameter(selectWorkDeviceFragment, "this$0");
        Listener listener = selectWorkDeviceFragment.listener;
        if (listener != null) {
            listener.onCancel();
        }
    }

    public static final void onOkClicked(SelectWorkDeviceFragment selectWorkDeviceFragment, View view) {
        Intrinsics.checkNotNullParameter(selectWorkDeviceFragment, "this$0");
        // The id is used as an adapter position, and any negative value is taken to mean nothing
        // is selected.
        int firstSelectedId = selectWorkDeviceFragment.adapter.getBindHelper().getFirstSelectedId();
        if (firstSelectedId >= 0) {
            Uav item = selectWorkDeviceFragment.adapter.getItem(firstSelectedId);
            if (item == null) {
                return;
            }
            // Checks run in order: offline first, then busy, so a drone that is both offline and
            // on a valid mission shows only the offline toast. These match the usable rule counted
            // in refreshDevices.
            if (!item.isConnected()) {
                Toaster.Companion companion = Toaster.Companion;
                String string = selectWorkDeviceFragment.getString(R.string.survey_str_uav_offline);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.survey_str_uav_offline)");
                Toaster.Companion.show$default(companion, string, 0, false, 6, null);
            } else if (item.isMissionValid()) {
                Toaster.Companion companion2 = Toaster.Companion;
                String string2 = selectWorkDeviceFragment.getString(R.string.survey_str_uav_working);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.survey_str_uav_working)");
                Toaster.Companion.show$default(companion2, string2, 0, false, 6, null);
            } else {
                Listener listener = selectWorkDeviceFragment.listener;
                if (listener != null) {
                    listener.onDeviceSelected(item);
                }
            }
        } else {
            Toaster.Companion companion3 = Toaster.Companion;
            String string3 = selectWorkDeviceFragment.getString(R.string.survey_str_unselect_uav);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.survey_str_unselect_uav)");
            Toaster.Companion.show$default(companion3, string3, 0, false, 6, null);
        }
    }

    /**
     * Toggles between the empty-list text and the device list by the adapter's item count, so
     * exactly one of the two is visible.
     */
    public final void updateEmptyView() {
        View view = getView();
        // Starts true and is cleared when the count is zero or below, giving the opposite
        // visibility to the empty text set just above.
        boolean hasDevices = true;
        (view == null ? null : view.findViewById(R.id.tv_list_empty)).setVisibility(this.adapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
        View view2 = getView();
        View findViewById = view2 == null ? null : view2.findViewById(R.id.ll_devices);
        if (this.adapter.getItemCount() <= 0) {
            hasDevices = false;
        }
        findViewById.setVisibility(hasDevices ? View.VISIBLE : View.GONE);
    }

    public final void refreshDevices() {
        // Copies the registry into a new list so the adapter holds a snapshot; registry changes
        // show only after another refreshDevices call.
        ArrayList arrayList = new ArrayList();
        int usableCount = 0;
        Iterator<Uav> iterator = DeviceRegistry.INSTANCE.getUavDevices().iterator();
        while (iterator.hasNext()) {
            Uav uav = iterator.next();
            arrayList.add(uav);
            // A drone counts as usable only if it is connected and has no valid mission; with
            // three drones, one offline and one busy, the count is 1.
            if (uav.isConnected() && !uav.isMissionValid()) {
                usableCount++;
            }
        }
        this.adapter.setData(arrayList);
        // The chosen label fills both the title and the usable-count text, so both reflect type as
        // it stood when this ran.
        String string = this.type == 0 ? getString(R.string.survey_str_work) : getString(R.string.survey_str_mapping);
        Intrinsics.checkNotNullExpressionValue(string, "if (type == 0) getString(R.string.survey_str_work) else getString(R.string.survey_str_mapping)");
        View view = getView();
        ((AppCompatTextView) (view == null ? null : view.findViewById(R.id.tv_title))).setText(getString(R.string.survey_str_select_uav, string));
        View view2 = getView();
        ((AppCompatTextView) (view2 == null ? null : view2.findViewById(R.id.btn_available_uav))).setText(getString(R.string.survey_str_has_usable_uav, Integer.valueOf(usableCount), string));
        // Selection is cleared because it is stored by position and the new snapshot may order or
        // count drones differently.
        this.adapter.getBindHelper().clearSelection();
        View view3 = getView();
        RecyclerView recyclerView = (RecyclerView) (view3 == null ? null : view3.findViewById(R.id.rv_Devices));
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext, 1, R.color.survey_color_1A000000, false));
        View view4 = getView();
        ((RecyclerView) (view4 == null ? null : view4.findViewById(R.id.rv_Devices))).setAdapter(this.adapter);
        View view5 = getView();
        RecyclerView recyclerView2 = (RecyclerView) (view5 != null ? view5.findViewById(R.id.rv_Devices) : null);
        Context requireContext2 = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        recyclerView2.addOnItemTouchListener(new OnSimpleItemTouchListener(requireContext2, new ItemEventListener() {
            @Override // app.widget.selection.ItemEventListener
            public void onItemPressed(View view6, int position) {
                Intrinsics.checkNotNullParameter(view6, "view");
            }

            @Override // app.widget.selection.ItemEventListener
            public boolean onItemLongClick(View view6, int position) {
                Intrinsics.checkNotNullParameter(view6, "view");
                return false;
            }

            @Override // app.widget.selection.ItemEventListener
            public void onItemClick(View view6, int position) {
                Intrinsics.checkNotNullParameter(view6, "view");
                // Taps on positions with no item change nothing, including the OK button state.
                if (SelectWorkDeviceFragment.this.adapter.getItem(position) == null) {
                    return;
                }
                SelectionHelper bindHelper = SelectWorkDeviceFragment.this.adapter.getBindHelper();
                // Flips only the tapped position; the whole adapter is then redrawn so each
                // selection icon is rebound from the helper.
                bindHelper.setSelected(position, !bindHelper.isSelected(position));
                SelectWorkDeviceFragment.this.adapter.notifyDataSetChanged();
                // OK is enabled whenever at least one position is selected, even if that drone
                // will later be refused as offline or busy.
                View view7 = SelectWorkDeviceFragment.this.getView();
                ((AppCompatButton) (view7 == null ? null : view7.findViewById(R.id.btn_ok))).setEnabled(bindHelper.getSelectedCount() > 0);
            }
        }));
        updateEmptyView();
    }

    public final void setListener(Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * Read only inside refreshDevices, so set it before the view is created or call refreshDevices
     * again afterwards.
     */
    public final void setType(int type) {
        this.type = type;
    }

    /**
     * Binds drones to rows of the survey_work_uav_item layout and reads selection from the base
     * class's SelectionHelper to draw each row's selection mark.
     */
    public static final class DeviceAdapter extends XAdapter<Uav, RVHolder> {
        public DeviceAdapter() {
            super(R.layout.survey_work_uav_item);
        }

        @Override // com.ralranix.agri.v4.land.common.adapter.XAdapter
        public void onBindItem(RVHolder rvHolder, int position, Uav uav) {
            Intrinsics.checkNotNullParameter(rvHolder, "rvHolder");
            // A null item leaves the row's views as they were.
            if (uav != null) {
                // Views are looked up once and cached in the holder.
                int iconId = R.id.item_uav_icon;
                View view = rvHolder.getViews().get(iconId);
                // A cache miss or a cached view of the wrong type triggers findViewById, and the
                // result is stored under the same id for later binds.
                if (view == null || !(view instanceof AppCompatImageView)) {
                    view = rvHolder.getContainer().findViewById(iconId);
                    rvHolder.getViews().put(iconId, view);
                    Intrinsics.checkNotNullExpressionValue(view, "foundView");
                }
                AppCompatImageView appCompatImageView = (AppCompatImageView) view;
                // Connected drones get the normal icon and the rest the disabled one, regardless
                // of mission state.
                if (uav.isConnected()) {
                    appCompatImageView.setImageResource(R.drawable.survey_icon_uav_v40);
                } else {
                    appCompatImageView.setImageResource(R.drawable.survey_icon_uav_v40_disable);
                }
                int nameId = R.id.item_uav_name;
                View view2 = rvHolder.getViews().get(nameId);
                if (view2 == null || !(view2 instanceof AppCompatTextView)) {
                    view2 = rvHolder.getContainer().findViewById(nameId);
                    rvHolder.getViews().put(nameId, view2);
                    Intrinsics.checkNotNullExpressionValue(view2, "foundView");
                }
                TextView textView = (AppCompatTextView) view2;
                int selectIconId = R.id.item_select_icon;
                View view3 = rvHolder.getViews().get(selectIconId);
                if (view3 == null || !(view3 instanceof AppCompatImageView)) {
                    view3 = rvHolder.getContainer().findViewById(selectIconId);
                    rvHolder.getViews().put(selectIconId, view3);
                    Intrinsics.checkNotNullExpressionValue(view3, "foundView");
                }
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) view3;
                textView.setText(uav.getName());
                // Drawn from the helper's state for this position, which is why onItemClick
                // redraws the whole list after each toggle.
                appCompatImageView2.setImageResource(getBindHelper().isSelected(position) ? R.drawable.survey_icon_round_selected : R.drawable.survey_icon_round);
            }
        }
    }
}
