/*
 * Lists RTK base stations with each one's name, its distance from a fixed position and a connect
 * control. Two caller-set fields drive the rows: connectedStationId marks the station shown as
 * connected, and selectedStation marks the highlighted row, whose control switches between the
 * connect label and a progress bar by the station's linking flag. The setters only assign, so a
 * row changes only when it is next bound.
 */
package com.ralranix.agri.v4.survey.air.detail.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralranix.agri.v4.survey.air.http.rtk.bean.RTKStation;
import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;
import com.ralranix.support.geo.LatLng;

import app.geo.GeoPoint2;
import geo.spherical.SphericalGeo;
import app.resources.drawable.LayoutRes2;
import app.resources.drawable.ResourceIds;
import app.resources.drawable.SurveyStrings;
import app.survey.util.NumberFormatKt;
import app.util2.StringResUtils;

import java.util.Objects;

public final class RTKAdapter extends XAdapter<RTKStation,RVHolder> {
  /**
   * Set once in the constructor; every bind measures distance from this same point.
   */
  public final GeoPoint2 currentLatLng;

  public int connectedStationId;

  public RTKStation selectedStation;

  public RTKAdapter(GeoPoint2 latLng) {
    super(LayoutRes2.air_survey_item_detail_rtk);
    this.currentLatLng = latLng;
    // Starts at -1, so no station counts as connected until an id is set, unless a station itself
    // reports id -1.
    this.connectedStationId = -1;
  }

  @Override // com.ralranix.support.basecompat.app.adapter.XAdapter
  public void bindItem(RVHolder rvHolder, int position, RTKStation station) {
    if (station == null) {
      return;
    }
    // Look up each view, caching it in the holder.
    int nameId = ResourceIds.tv_rtk_name;
    View nameView = rvHolder.views.get(nameId);
    if (nameView == null || !(nameView instanceof TextView)) {
      nameView = rvHolder.itemView.findViewById(nameId);
      rvHolder.views.put(nameId, nameView);
    }
    TextView tvName = (TextView) nameView;
    int distanceId = ResourceIds.tv_rtk_distance;
    View distanceView = rvHolder.views.get(distanceId);
    if (distanceView == null || !(distanceView instanceof TextView)) {
      distanceView = rvHolder.itemView.findViewById(distanceId);
      rvHolder.views.put(distanceId, distanceView);
    }
    TextView tvDistance = (TextView) distanceView;
    int connectId = ResourceIds.tv_connect_rtk;
    View connectView = rvHolder.views.get(connectId);
    if (connectView == null || !(connectView instanceof TextView)) {
      connectView = rvHolder.itemView.findViewById(connectId);
      rvHolder.views.put(connectId, connectView);
    }
    TextView tvConnect = (TextView) connectView;
    int connectLayoutId = ResourceIds.rl_connect_rtk;
    View connectLayoutView = rvHolder.views.get(connectLayoutId);
    if (connectLayoutView == null || !(connectLayoutView instanceof RelativeLayout)) {
      connectLayoutView = rvHolder.itemView.findViewById(connectLayoutId);
      rvHolder.views.put(connectLayoutId, connectLayoutView);
    }
    RelativeLayout rlConnect = (RelativeLayout) connectLayoutView;
    int loadId = ResourceIds.pb_load;
    View loadView = rvHolder.views.get(loadId);
    if (loadView == null || !(loadView instanceof ProgressBar)) {
      loadView = rvHolder.itemView.findViewById(loadId);
      rvHolder.views.put(loadId, loadView);
    }
    ProgressBar pbLoad = (ProgressBar) loadView;
    int itemLayoutId = ResourceIds.cl_rtk_item;
    View itemLayout = rvHolder.views.get(itemLayoutId);
    // This row is used only as a plain View for its background, so the cache is checked for null
    // alone.
    if (itemLayout == null) {
      itemLayout = rvHolder.itemView.findViewById(itemLayoutId);
      rvHolder.views.put(itemLayoutId, itemLayout);
    }
    tvName.setText(station.getName());
    // The spherical distance is divided by 1000 for the km string, so a distance of 12345 becomes
    // 12.345 before formatDecimal with 1.
    double distanceKm = SphericalGeo.distance(this.currentLatLng, new LatLng(station.getLat(), station.getLng())) / 1000.0;
    StringResUtils strings = StringResUtils.instance;
    tvDistance.setText(strings.getFormattedString(SurveyStrings.air_survey_distance_km, NumberFormatKt.formatDecimal(distanceKm, 1)));
    // Hidden first so the checks below decide visibility: a station that is neither connected nor
    // selected keeps the control hidden, and a connected one shows it with a disabled label.
    rlConnect.setVisibility(View.GONE);
    if(this.connectedStationId == station.getStation_id()) {
      tvConnect.setText(strings.getString2(SurveyStrings.air_survey_connected));
      rlConnect.setVisibility(View.VISIBLE);
      tvConnect.setEnabled(false);
    } else {
      tvConnect.setText(strings.getString2(SurveyStrings.air_survey_connection));
      tvConnect.setEnabled(true);
    }
    // Objects.equals relies on RTKStation.equals, and a null selectedStation matches no row
    // because station is non-null here. A selected row always shows the control, swaps the label
    // for the progress bar while getSelectLinking is true, gets click binding and a translucent
    // tint.
    if (Objects.equals(this.selectedStation, station)) {
      rlConnect.setVisibility(View.VISIBLE);
      int connectVisibility = station.getSelectLinking() ? View.GONE : View.VISIBLE;
      tvConnect.setVisibility(connectVisibility);
      int loadVisibility = station.getSelectLinking() ? View.VISIBLE : View.GONE;
      pbLoad.setVisibility(loadVisibility);
      rvHolder.bindClick(ResourceIds.rl_connect_rtk);
      itemLayout.setBackgroundColor(Color.parseColor("#19007AFF"));
      return;
    } else {
      pbLoad.setVisibility(View.GONE);
      tvConnect.setVisibility(View.VISIBLE);
      // -1 is the colour int for opaque white, which resets a tint that a recycled holder may
      // carry from a selected row.
      itemLayout.setBackgroundColor(-1);
      return;
    }
  }

  public final void setConnectedStationId(int stationId) {
    this.connectedStationId = stationId;
  }

  public final void setSelectedStation(RTKStation station) {
    this.selectedStation = station;
  }
}
