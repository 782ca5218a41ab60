/*
 * Lets the user nudge a map point in small steps and then confirm or delete it. setPoint stores
 * the caller's LatLngAlt reference, and each tap on the circular direction menu rewrites that same
 * object's latitude and longitude, so the caller sees every change. Each nudge projects the point
 * to a plane, shifts x or y, projects back and then calls onPointChangeListener. The OK and Delete
 * buttons call their own listeners and then remove this fragment through the parent fragment
 * manager, so one of the two ends the trimming session.
 */
package com.ralranix.agri.v4.operation.mission.option;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralranix.agri.v4.operation.view.CircularMenuView;
import com.ralranix.support.basecompat.app.BaseFragment;
import com.ralranix.support.geo.LatLng;
import com.ralranix.support.geo.LatLngAlt;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.geo.GeoPoint2;
import app.geo.MercatorProjection;
import app.geo.PlanePoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PointTrimmingFragment extends BaseFragment {

    public Function0<Unit> onDeleteListener;
    public Function0<Unit> onOkListener;
    public Function0<Unit> onPointChangeListener;
    /**
     * Starts as a fresh LatLngAlt until setPoint supplies the caller's point; altitude is never
     * changed here.
     */
    public LatLngAlt point = new LatLngAlt();

    /**
     * Static accessor used by the anonymous direction listener to read the current point at tap
     * time.
     */
    public static final LatLngAlt getPoint(PointTrimmingFragment pointTrimmingFragment) {
        return pointTrimmingFragment.point;
    }

    /**
     * The listener runs before removal, so it can still read the final point.
     */
    public static final void onOkClick(PointTrimmingFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function0<Unit> listener = this$0.onOkListener;
        if (listener != null) {
            listener.invoke();
        }
        // Removal is committed asynchronously through a fragment transaction, as is usual for
        // commit.
        this$0.getParentFragmentManager().beginTransaction().remove(this$0).commit();
    }

    public static final void onDeleteClick(PointTrimmingFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function0<Unit> listener = this$0.onDeleteListener;
        if (listener != null) {
            listener.invoke();
        }
        // Delete ends the session the same way OK does; only the callback differs.
        this$0.getParentFragmentManager().beginTransaction().remove(this$0).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_fragment_point_trimming);
    }

    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View view2 = getView();
        ((Button) (view2 == null ? null : view2.findViewById(ViewIds.btn_point_trimming_ok))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                PointTrimmingFragment.onOkClick(PointTrimmingFragment.this, clicked);
            }
        });
        View view3 = getView();
        ((Button) (view3 == null ? null : view3.findViewById(ViewIds.btn_point_trimming_delete))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                PointTrimmingFragment.onDeleteClick(PointTrimmingFragment.this, clicked);
            }
        });
        View view4 = getView();
        ((CircularMenuView) (view4 != null ? view4.findViewById(ViewIds.cmv_point_trimming) : null)).setOnClickDirectionListener(new CircularMenuView.OnClickDirectionListener() {
            // Shifts the point by 0.1 on the projected plane in the chosen direction
            @Override
            public void onClick(int direction) {
                // The projection is rebuilt from the point's own current latitude and longitude on
                // every tap.
                MercatorProjection mercatorProjection = new MercatorProjection(PointTrimmingFragment.getPoint(PointTrimmingFragment.this).getLatitude(), PointTrimmingFragment.getPoint(PointTrimmingFragment.this).getLongitude());
                PlanePoint project = mercatorProjection.project(new LatLng(PointTrimmingFragment.getPoint(PointTrimmingFragment.this).getLatitude(), PointTrimmingFragment.getPoint(PointTrimmingFragment.this).getLongitude()));
                // Direction 0 adds to y, 1 adds to x, 2 subtracts from y and 3 subtracts from x;
                // for example direction 1 turns a projected x of 2.0 into 2.1.
                if (direction != 0) {
                    if (direction != 1) {
                        if (direction != 2) {
                            if (direction == 3) {
                                project.setX(project.getX() - 0.1d);
                            }
                        } else {
                            project.setY(project.getY() - 0.1d);
                        }
                    } else {
                        project.setX(project.getX() + 0.1d);
                    }
                } else {
                    project.setY(project.getY() + 0.1d);
                }
                // Other direction values leave the projected point unshifted, yet it is still
                // projected back, written and reported as changed.
                GeoPoint2 unproject = mercatorProjection.unproject(project);
                PointTrimmingFragment.getPoint(PointTrimmingFragment.this).setLatitude(unproject.getLatitude());
                // Only latitude and longitude are written back into the shared point.
                PointTrimmingFragment.getPoint(PointTrimmingFragment.this).setLongitude(unproject.getLongitude());
                Function0<Unit> listener = PointTrimmingFragment.this.onPointChangeListener;
                if (listener != null) {
                    // Called after the point is updated, so the listener sees the new coordinates.
                    listener.invoke();
                }
            }
        });
    }

    /**
     * Stores the reference, not a copy; nudges mutate the caller's object.
     */
    public final void setPoint(LatLngAlt point) {
        Intrinsics.checkNotNullParameter(point, "point");
        this.point = point;
    }

    /**
     * Called when OK is tapped, before the fragment is removed.
     */
    public final void setOnOkListener(Function0<Unit> onOk) {
        Intrinsics.checkNotNullParameter(onOk, "onOk");
        this.onOkListener = onOk;
    }

    public final void setOnDeleteListener(Function0<Unit> onDelete) {
        Intrinsics.checkNotNullParameter(onDelete, "onDelete");
        this.onDeleteListener = onDelete;
    }

    /**
     * Called once per direction tap, after the point has moved.
     */
    public final void setOnPointChangeListener(Function0<Unit> onPointChange) {
        Intrinsics.checkNotNullParameter(onPointChange, "onPointChange");
        this.onPointChangeListener = onPointChange;
    }
}
