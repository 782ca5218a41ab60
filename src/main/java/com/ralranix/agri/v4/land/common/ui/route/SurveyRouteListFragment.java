/*
 * A bottom sheet that lists the routes of one land so the user can pick a single route or none.
 * Once the view is created, it wires the close and no-route clicks, sets up the recycler with its
 * adapter and tap listener, and sets up the header tip. initData then observes the land's live
 * route list from LandManager. Each update replaces the routes list, keeping only type 3 routes
 * when freeOnly is set. It then refreshes the adapter, switches between the list and the empty
 * label, and reapplies the stored selection. The fragment and its adapter share selectedRoute, and
 * every change to it goes through selectRoute.
 */
package com.ralranix.agri.v4.land.common.ui.route;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.v4.land.common.adapter.OnSimpleItemTouchListener;
import com.ralranix.agri.v4.land.common.adapter.RVHolder;
import com.ralranix.agri.v4.land.common.adapter.XAdapter;
import com.ralranix.agri.v4.land.common.ui.dialog.BaseDialogBottomSheet;
import com.ralranix.operation.land.core.LandManager;
import com.ralranix.operation.land.model.Land;
import com.ralranix.operation.land.model.Route;

import app.resource.ids.LayoutRes;
import app.resource.ids.SurveyIcons;
import app.resource.ids.ViewResourceIds;
import app.widget.selection.ItemEventListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class SurveyRouteListFragment extends BaseDialogBottomSheet {
    public static final Companion Companion = new Companion(null);
    public final Land land;
    /**
     * When true, only routes whose type is 3 reach the list, and the no-route row and select tip
     * are shown.
     */
    public final boolean freeOnly;
    /**
     * Receives the chosen route, or null for no route, on every selectRoute call. This includes
     * the reapply after each data load and after updateSelectTip, not only user taps.
     */
    public Function1<? super Route, Unit> onRouteSelected;
    public final RouteListAdapter routeAdapter;
    /**
     * The same list object goes to the adapter's setData on each load; it is cleared and refilled,
     * never replaced.
     */
    public final List<Route> routes;
    public Route selectedRoute;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final void onCloseClick$lambda$1(SurveyRouteListFragment surveyRouteListFragment, View view) {
        surveyRouteListFragment.dismiss();
    }

    public static final void onNoRouteClick$lambda$2(SurveyRouteListFragment surveyRouteListFragment, View view) {
        surveyRouteListFragment.selectRoute(null);
    }

    /**
     * Runs on every emission of the live data, so a later change to the land's routes rebuilds the
     * list. filterNotNull drops null entries first. For example, with types [1, 3, null, 3],
     * freeOnly true keeps the two type 3 routes and freeOnly false keeps all three non-null
     * routes.
     */
    public static final void onRoutesLoaded$lambda$3(SurveyRouteListFragment surveyRouteListFragment, List list) {
        surveyRouteListFragment.routes.clear();
        // in free-only mode only routes of type 3 are listed
        List<Route> filteredRoutes = new ArrayList<>();
        Iterable iterable = CollectionsKt.filterNotNull(list);
        for (Object obj : iterable) {
            Route route = (Route) obj;
            if (!surveyRouteListFragment.isFreeOnly() || route.getType() == 3) {
                filteredRoutes.add(route);
            }
        }
        surveyRouteListFragment.routes.addAll(filteredRoutes);
        surveyRouteListFragment.routeAdapter.setData(surveyRouteListFragment.routes);
        String message = "initData: routeList size = " + surveyRouteListFragment.routes.size();
        (surveyRouteListFragment.getView() == null ? null : surveyRouteListFragment.getView().findViewById(ViewResourceIds.rv_route_list)).setVisibility((surveyRouteListFragment.routes.isEmpty() ^ true) ? View.VISIBLE : View.GONE);
        (surveyRouteListFragment.getView() == null ? null : surveyRouteListFragment.getView().findViewById(ViewResourceIds.tv_route_list_empty)).setVisibility(surveyRouteListFragment.routes.isEmpty() ? View.VISIBLE : View.GONE);
        // Reapplies the previous selection so the checkboxes survive the refresh. The held Route
        // object is kept even if it is no longer in the list, and rows are matched to it by guid.
        surveyRouteListFragment.selectRoute(surveyRouteListFragment.selectedRoute);
    }

    /**
     * The single path for changing the selection, where null means no route. It updates the
     * fragment and adapter together, redraws the rows, notifies onRouteSelected and keeps the
     * no-route checkbox in step.
     */
    public final void selectRoute(Route route) {
        this.selectedRoute = route;
        this.routeAdapter.setSelectedRoute(route);
        // The whole list is redrawn because both the previously checked row and the newly checked
        // row change.
        this.routeAdapter.notifyDataSetChanged();
        Function1<? super Route, Unit> function1 = this.onRouteSelected;
        if (function1 != null) {
            function1.invoke(route);
        }
        // The no-route checkbox is checked exactly when route is null. For example,
        // selectRoute(null) checks it and leaves every row with a non-null guid unchecked.
        boolean noRoute = true;
        CheckBox cb_route_no_select = (CheckBox) (getView() == null ? null : getView().findViewById(ViewResourceIds.cb_route_no_select));
        if (route != null) {
            noRoute = false;
        }
        cb_route_no_select.setChecked(noRoute);
    }

    /**
     * route may be null when nothing is preselected.
     */
    public SurveyRouteListFragment(Land land, Route route, boolean freeOnly) {
        // Used only by initData, which observes routes for this land's guid.
        this.land = land;
        // A preselected route is first applied by updateSelectTip from onViewCreated, and again
        // after each load.
        this.selectedRoute = route;
        this.freeOnly = freeOnly;
        this.routes = new ArrayList();
        this.routeAdapter = new RouteListAdapter();
    }

    public final void setOnRouteSelected(Function1<? super Route, Unit> onRouteSelected) {
        this.onRouteSelected = onRouteSelected;
    }

    /**
     * z shows or hides the no-route row and the select tip, and picks one of two fixed title
     * strings. onViewCreated calls it with freeOnly. It ends with selectRoute, which also fires
     * onRouteSelected.
     */
    public final void updateSelectTip(boolean z) {
        (getView() == null ? null : getView().findViewById(ViewResourceIds.cl_no_show_route)).setVisibility(z ? View.VISIBLE : View.GONE);
        (getView() == null ? null : getView().findViewById(ViewResourceIds.tv_route_select_tip)).setVisibility(z ? View.VISIBLE : View.GONE);
        TextView textView = (TextView) (getView() == null ? null : getView().findViewById(ViewResourceIds.tv_division_tip));
        textView.setText(z ? "选择展示航线" : "选择航线");
        selectRoute(this.selectedRoute);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.survey_dialog_route_select_list;
    }

    /**
     * Draws one route per row: a type icon, the name, and a checkbox ticked when the row's guid
     * equals the selected route's guid. It holds its own selection reference, which the fragment
     * keeps in step through setSelectedRoute.
     */
    public static final class RouteListAdapter extends XAdapter<Route, RVHolder> {
        public Route selectedRoute;

        public RouteListAdapter() {
            super(LayoutRes.survey_route_item);
        }

        @Override
        public void onBindItem(RVHolder rVHolder, int position, Route route) {
            if (route != null) {
                int nameId = ViewResourceIds.tv_route_name;
                // Row views are cached in the holder's map by id. A missing or wrongly typed entry
                // triggers findViewById and replaces the entry, so later binds of the same holder
                // skip the lookup.
                View nameView = rVHolder.getViews().get(Integer.valueOf(nameId));
                if (nameView == null || !(nameView instanceof AppCompatTextView)) {
                    nameView = rVHolder.getContainer().findViewById(nameId);
                    rVHolder.getViews().put(Integer.valueOf(nameId), nameView);
                }
                AppCompatTextView appCompatTextView = (AppCompatTextView) nameView;
                int typeIconId = ViewResourceIds.iv_route_type;
                View typeIconView = rVHolder.getViews().get(Integer.valueOf(typeIconId));
                if (typeIconView == null || !(typeIconView instanceof ImageView)) {
                    typeIconView = rVHolder.getContainer().findViewById(typeIconId);
                    rVHolder.getViews().put(Integer.valueOf(typeIconId), typeIconView);
                }
                ImageView imageView = (ImageView) typeIconView;
                int checkBoxId = ViewResourceIds.cb_route_select;
                View checkBoxView = rVHolder.getViews().get(Integer.valueOf(checkBoxId));
                if (checkBoxView == null || !(checkBoxView instanceof CheckBox)) {
                    checkBoxView = rVHolder.getContainer().findViewById(checkBoxId);
                    rVHolder.getViews().put(Integer.valueOf(checkBoxId), checkBoxView);
                }
                CheckBox checkBox = (CheckBox) checkBoxView;
                // An icon is set only for types 1 and 3. A row showing another type has its image
                // cleared.
                int type = route.getType();
                if (type == 1) {
                    imageView.setImageResource(SurveyIcons.survey_icon_route_go_back);
                } else if (type == 3) {
                    imageView.setImageResource(SurveyIcons.survey_icon_route_free);
                } else {
                    imageView.setImageDrawable(null);
                }
                String guidMessage = "fillData: it.guid = " + route.getGuid();
                Route route2 = this.selectedRoute;
                String selectedGuidMessage = "fillData: selectRoute.guid = " + (route2 == null ? null : route2.getGuid());
                String guid = route.getGuid();
                Route route3 = this.selectedRoute;
                // Matches by guid rather than by object identity, so a route object from a new
                // load still shows as checked when its guid equals the held selection's.
                checkBox.setChecked(Objects.equals(guid, route3 == null ? null : route3.getGuid()));
                appCompatTextView.setText(route.getName());
            }
        }

        public final Route getSelectedRoute() {
            return this.selectedRoute;
        }

        public final void setSelectedRoute(Route route) {
            this.selectedRoute = route;
        }
    }

    public final Route getSelectedRoute() {
        return this.selectedRoute;
    }

    /**
     * Gives the item tap listener access to the adapter so a tapped position can be turned into a
     * Route.
     */
    public static final RouteListAdapter getRouteAdapter(SurveyRouteListFragment surveyRouteListFragment) {
        return surveyRouteListFragment.routeAdapter;
    }

    /**
     * Sends a row tap into selectRoute, so one tap updates the checkboxes and also reports the
     * route.
     */
    public static final void onRouteClicked(SurveyRouteListFragment surveyRouteListFragment, Route route) {
        surveyRouteListFragment.selectRoute(route);
    }

    public final void initData() {
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed; this
        // must run only after the view exists.
        LandManager.INSTANCE.getRoutesLive(this.land.getGuid()).observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                SurveyRouteListFragment.onRoutesLoaded$lambda$3(SurveyRouteListFragment.this, (List) obj);
            }
        });
    }

    public final void bindCloseListeners() {
        ((ImageView) (getView() == null ? null : getView().findViewById(ViewResourceIds.iv_close))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                SurveyRouteListFragment.onCloseClick$lambda$1(SurveyRouteListFragment.this, view2);
            }
        });
        // Tapping the no-route row selects null, which checks the no-route checkbox and unchecks
        // the rows.
        ConstraintLayout constraintLayout = (ConstraintLayout) (getView() == null ? null : getView().findViewById(ViewResourceIds.cl_no_show_route));
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                SurveyRouteListFragment.onNoRouteClick$lambda$2(SurveyRouteListFragment.this, view2);
            }
        });
    }

    public final boolean isFreeOnly() {
        return this.freeOnly;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The order is click listeners, recycler, tip, then data. Because updateSelectTip runs
        // before initData, onRouteSelected first fires with the preselected route before any list
        // has loaded.
        bindCloseListeners();
        ((RecyclerView) (getView() == null ? null : getView().findViewById(ViewResourceIds.rv_route_list))).setLayoutManager(new LinearLayoutManager(requireContext()));
        ((RecyclerView) (getView() == null ? null : getView().findViewById(ViewResourceIds.rv_route_list))).setAdapter(this.routeAdapter);
        ((RecyclerView) (getView() == null ? null : getView().findViewById(ViewResourceIds.rv_route_list))).addOnItemTouchListener(new OnSimpleItemTouchListener(requireContext(), new ItemEventListener() {
            @Override
            public void onItemPressed(View view2, int i) {
                String message = "onItemChildClick: position = " + i;
            }

            @Override
            public boolean onItemLongClick(View view2, int i) {
                // Returning false means long presses are not reported as handled.
                return false;
            }

            @Override
            public void onItemClick(View view2, int i) {
                String message = "onItemClick: position = " + i;
                // Turns the tapped position into a route through the adapter's getItem.
                SurveyRouteListFragment.onRouteClicked(SurveyRouteListFragment.this, SurveyRouteListFragment.getRouteAdapter(SurveyRouteListFragment.this).getItem(i));
            }
        }));
        updateSelectTip(this.freeOnly);
        initData();
    }
}
