/*
 * A fragment that lists a land group's work records as one row per day. onCreate obtains a
 * fragment-scoped LandGroupDetailViewModel, and onViewCreated attaches the RecordAdapter and its
 * click listener. bindLandGroup must come after the view exists: it observes the view model's
 * loadRecord LiveData, folds each day's LandWorkRecord list into one DayLandGroupRecord, toggles
 * the empty state and feeds the adapter. Tapping a row calls startRecordActivity, which opens the
 * team work-record screen for that day's window. If no screen resolves, it shows a toast instead.
 */
package com.ralranix.agri.v4.land.team.ui.home.detail.landgroup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.v4.land.common.adapter.RVHolder;
import com.ralranix.agri.v4.land.common.adapter.XAdapter;
import com.ralranix.agri.v4.land.team.net.model.DayLandGroupRecord;
import com.ralranix.agri.v4.land.team.net.model.LandWorkRecord;
import com.ralranix.operation.land.model.LandGroup;
import com.ralranix.support.basecompat.app.BaseFragment;
import com.ralranix.support.basecompat.kit.AppKit;

import app.team.survey.SurveyRouter;
import app.widget.selection.ItemEventListener;
import app.land.convert.DateUtils;
import app.land.convert.DistanceFormatter;
import com.ralranix.agri.operation.R;
import app.core.contract.MessageSink;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class LandGroupRecordListFragment extends BaseFragment {
    /**
     * Binds a DayLandGroupRecord to three text views: date, area and land count. Each view is
     * cached in the holder the same way as in the land list adapter.
     */
    public static final class RecordAdapter extends XAdapter<DayLandGroupRecord, RVHolder> {
        public RecordAdapter() {
            super(R.layout.team_survey_layout_land_group_record_item);
        }
        @Override
        public void onBindItem(RVHolder rvHolder, int position, DayLandGroupRecord item) {
            // A null item leaves a recycled row showing its previous values.
            if (item != null) {
                // each view is taken from the holder's cache, looked up and cached on first use
                int recordItemDateId = R.id.record_item_date;
                View dateView = rvHolder.getViews().get(recordItemDateId);
                if (dateView == null || !(dateView instanceof AppCompatTextView)) {
                    dateView = rvHolder.getContainer().findViewById(recordItemDateId);
                    rvHolder.getViews().put(recordItemDateId, dateView);
                }
                TextView recordItemDate = (AppCompatTextView) dateView;
                int recordItemAreaSizeId = R.id.record_item_areaSize;
                View areaSizeView = rvHolder.getViews().get(recordItemAreaSizeId);
                if (areaSizeView == null || !(areaSizeView instanceof AppCompatTextView)) {
                    areaSizeView = rvHolder.getContainer().findViewById(recordItemAreaSizeId);
                    rvHolder.getViews().put(recordItemAreaSizeId, areaSizeView);
                }
                TextView recordItemAreaSize = (AppCompatTextView) areaSizeView;
                int recordItemLandCountId = R.id.record_item_landCount;
                View landCountView = rvHolder.getViews().get(recordItemLandCountId);
                if (landCountView == null || !(landCountView instanceof AppCompatTextView)) {
                    landCountView = rvHolder.getContainer().findViewById(recordItemLandCountId);
                    rvHolder.getViews().put(recordItemLandCountId, landCountView);
                }
                TextView recordItemLandCount = (AppCompatTextView) landCountView;
                // getDay() holds the day's start in milliseconds, as produced by bindLandGroup,
                // and is shown with a month-day pattern.
                recordItemDate.setText(DateUtils.helper.formatMillis(item.getDay(), "MM月dd日"));
                recordItemAreaSize.setText(AppKit.instance.getContext().getString(R.string.survey_str_area_mu, DistanceFormatter.Companion.formatArea(item.getSize())));
                // The land count is stored as a double, and the cast truncates it, so 3.0 shows as
                // 3 and 2.9 would show as 2.
                recordItemLandCount.setText(AppKit.instance.getContext().getString(R.string.team_survey_land_count_txt, (int)item.getLandCount()));
            }

        }
    }

    /**
     * Created together with the fragment and attached to the list in onViewCreated, so data set
     * before the view exists would still be kept.
     */
    public final RecordAdapter adapter = new RecordAdapter();
    /**
     * Assigned in onCreate. bindLandGroup dereferences it, so it must not be called before
     * onCreate has run.
     */
    public LandGroupDetailViewModel viewModel;

    /**
     * Stored by bindLandGroup and read by startRecordActivity. While it is null, tapping a row
     * builds the intent but starts nothing.
     */
    public LandGroup landGroup;
    @Override
    @SuppressLint({"MissingSuperCall"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this fragment as the owner ties the view model to the fragment, so it survives
        // configuration changes but is not shared with the activity.
        ViewModel additionalViewModel = (new ViewModelProvider(this, this.getDefaultViewModelProviderFactory())).get(LandGroupDetailViewModel.class);
        this.viewModel = (LandGroupDetailViewModel)additionalViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.team_survey_page_fragment_group_record_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View rv_records = this.getView().findViewById(R.id.rv_records);
        ((RecyclerView)rv_records).setAdapter(this.adapter);
        View rv_records1 = this.getView().findViewById(R.id.rv_records);
        ((RecyclerView)rv_records1).setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this.requireContext())));
        // Only onItemClick acts. Presses are ignored, and long clicks return false, so they are
        // not consumed.
        this.adapter.setListener((ItemEventListener)(new ItemEventListener() {
            @Override
            public void onItemPressed(View view, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, int position) {
                // getItem may return null for a stale position, in which case the tap is ignored.
                DayLandGroupRecord item = adapter.getItem(position);
                if (item == null) {
                    return;
                }
                startRecordActivity(item);
            }
        }));
    }

    /**
     * This must be called after onViewCreated, because it uses getViewLifecycleOwner and the
     * observer calls getView on every update.
     */
    public final void bindLandGroup(LandGroup landGroup) {
        this.landGroup = landGroup;
        final String groupId = landGroup.getId();
        LandGroupDetailViewModel vm = this.viewModel;

        Observer<TreeMap> observer = new Observer<TreeMap>() {
            public final void onChanged(TreeMap records) {
                // An empty map returns at once, leaving the empty-state views and the adapter data
                // exactly as they were.
                if (records.isEmpty()) {
                    return;
                }

                // One DayLandGroupRecord is built per map entry, in the map's iteration order.
                List sources = (List)(new ArrayList(records.size()));
                Iterator entryIterator = records.entrySet().iterator();

                // one entry per day: sum the work records of that day
                while(entryIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)entryIterator.next();
                    // The entry key is a date string, parsed with the helper's time format into
                    // milliseconds.
                    long day = DateUtils.helper.parseMillis(DateUtils.helper.getTimeFormat(), (String)entry.getKey());
                    double groupNum = (double)0.0F;
                    double areaSum = (double)0.0F;
                    Iterator recordIterator = ((Iterable)(entry.getValue())).iterator();

                    // This sums every record of the day. For example, two records with areas 1.5
                    // and 2.0 and group counts 1 and 2 give areaSum 3.5 and groupNum 3.0.
                    while(recordIterator.hasNext()) {
                        LandWorkRecord workRecord = (LandWorkRecord)recordIterator.next();
                        areaSum += workRecord.getAreaSum();
                        groupNum += (double)workRecord.getGroupNum();
                    }

                    sources.add(new DayLandGroupRecord(groupId, day, groupNum, areaSum));
                }

                // The empty image and text are shown only when no day was built, and the list is
                // shown otherwise. The three visibilities always flip together.
                LandGroupRecordListFragment.this.getView().findViewById(R.id.iv_empty_img)
                        .setVisibility(sources.isEmpty() ? View.VISIBLE : View.GONE);
                LandGroupRecordListFragment.this.getView().findViewById(R.id.tv_empty)
                        .setVisibility(sources.isEmpty() ? View.VISIBLE : View.GONE);
                LandGroupRecordListFragment.this.getView().findViewById(R.id.rv_records)
                        .setVisibility((sources.isEmpty() ^ true) ? View.VISIBLE : View.GONE);
                adapter.setData(sources);
            }
        };
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so
        // getView inside the observer is not reached after that.
        vm.loadRecord(groupId).observe(this.getViewLifecycleOwner(), observer);
    }

    /**
     * Opens the work-record screen filtered to one day of this group, or shows a toast when the
     * route cannot be resolved.
     */
    public final void startRecordActivity(DayLandGroupRecord item) {
        SurveyRouter router = SurveyRouter.INSTANCE;
        Context context = this.requireContext();
        Intent intent = router.createIntentForPath(context, router.getTeamWorkRecordPath());
        // A null intent means the router could not resolve the work-record path, so the user gets
        // a toast and nothing starts.
        if (intent == null) {
            MessageSink kit = this.getKit();
            String message = this.getString(R.string.team_survey_not_load_work_record);
            kit.showShortToast(message);
        } else {
            LandGroup group = this.landGroup;
            if (group != null) {
                // The group id is sent as a long, so an id that is not numeric makes
                // Long.parseLong throw NumberFormatException here.
                intent.putExtra("RECORD_GUID", Long.parseLong(group.getId()));
                intent.putExtra("LAND_NAME", group.getProjectName());
                intent.putExtra("START_TIME", item.getDay());
                // The end time is one day after the start, so the screen is limited to that single
                // day's window.
                intent.putExtra("END_TIME", DateUtils.helper.addOneDay(item.getDay()));
                intent.putExtra("PROJECT_TYPE", 1);
                FragmentActivity activity = this.requireActivity();
                activity.startActivity(intent);

            }
        }
    }
}
