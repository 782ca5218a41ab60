/*
 * Binds the mission-routes sheet layout. inflate builds the view tree and passes it to bind. bind
 * finds the close button, the route RecyclerView and the empty-list label by id, then stores them
 * with the root in final fields. If any of these views is missing, binding stops with an exception
 * that names its resource id.
 */
package com.ralranix.agri.v4.operation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralranix.agri.operation.R;

public final class OperationSheetMissionRoutesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final RecyclerView rcvRoutes;

  @NonNull
  public final TextView tvRouteListEmpty;

  /**
   * Takes views that bind has already resolved and does no lookup or checking of its own.
   */
  public OperationSheetMissionRoutesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull RecyclerView rcvRoutes,
      @NonNull TextView tvRouteListEmpty) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rcvRoutes = rcvRoutes;
    this.tvRouteListEmpty = tvRouteListEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationSheetMissionRoutesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block to the exception code with id still set to that
    // view's id. If several views are absent, only the first in lookup order is reported: close
    // button, then list, then label.
    missingId: {
      id = R.id.btn_mission_routes_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rcv_mission_routes;
      RecyclerView rcvRoutes = rootView.findViewById(id);
      if (rcvRoutes == null) {
        break missingId;
      }

      id = R.id.tv_route_list_empty;
      TextView tvRouteListEmpty = rootView.findViewById(id);
      if (tvRouteListEmpty == null) {
        break missingId;
      }

      // The root is cast without a check, so bind needs a LinearLayout root or a
      // ClassCastException follows.
      return new OperationSheetMissionRoutesBinding((LinearLayout) rootView, btnClose, rcvRoutes,
          tvRouteListEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OperationSheetMissionRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind expects; attaching is then done by hand.
    View root = inflater.inflate(R.layout.operation_sheet_mission_routes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
