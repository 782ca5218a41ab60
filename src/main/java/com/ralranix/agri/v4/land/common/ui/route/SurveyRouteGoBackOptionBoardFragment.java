/*
 * Shows a go-back route option's spray width, boundary safe distance and obstacle safe distance,
 * each as a one-decimal value followed by "m". It also reports taps on four option rows to a
 * listener. bindOption can be called before or after the view exists: the option is stored in a
 * field, and onViewCreated binds any stored option again so values given early still reach the
 * labels. Click handling is attached once the view exists. Each row maps to one listener method,
 * and taps do nothing while no listener is set.
 */
package com.ralranix.agri.v4.land.common.ui.route;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ralranix.agri.v4.land.common.model.SurveyRoute;
import com.ralranix.support.basecompat.app.BaseFragment;

import app.resource.ids.LayoutRes;
import app.resource.ids.ViewResourceIds;
import app.land.convert.NumberFormatKt;

public final class SurveyRouteGoBackOptionBoardFragment extends BaseFragment {
    public SurveyRouteGoBackOptionListener listener;
    /**
     * The last option passed to bindOption; while it is null, onViewCreated leaves the labels as
     * the layout defines them.
     */
    public SurveyRoute.Option option;

    /**
     * One callback for each tappable row: direction, route spacing, boundary spacing and obstacle
     * spacing.
     */
    public interface SurveyRouteGoBackOptionListener {
        void onBound();

        void onDirection();

        void onObstacle();

        void onSpace();
    }

    /**
     * Reads the listener at tap time, so a listener set after the rows were wired is still used.
     */
    public static final void onBoundClick$lambda$4(SurveyRouteGoBackOptionBoardFragment surveyRouteGoBackOptionBoardFragment, View view) {
        SurveyRouteGoBackOptionListener surveyRouteGoBackOptionListener = surveyRouteGoBackOptionBoardFragment.getListener();
        if (surveyRouteGoBackOptionListener != null) {
            surveyRouteGoBackOptionListener.onBound();
        }
    }

    public static final void onDirectionClick$lambda$2(SurveyRouteGoBackOptionBoardFragment surveyRouteGoBackOptionBoardFragment, View view) {
        SurveyRouteGoBackOptionListener surveyRouteGoBackOptionListener = surveyRouteGoBackOptionBoardFragment.getListener();
        if (surveyRouteGoBackOptionListener != null) {
            surveyRouteGoBackOptionListener.onDirection();
        }
    }

    public static final void onObstacleClick$lambda$5(SurveyRouteGoBackOptionBoardFragment surveyRouteGoBackOptionBoardFragment, View view) {
        SurveyRouteGoBackOptionListener surveyRouteGoBackOptionListener = surveyRouteGoBackOptionBoardFragment.getListener();
        if (surveyRouteGoBackOptionListener != null) {
            surveyRouteGoBackOptionListener.onObstacle();
        }
    }

    public static final void onSpaceClick$lambda$3(SurveyRouteGoBackOptionBoardFragment surveyRouteGoBackOptionBoardFragment, View view) {
        SurveyRouteGoBackOptionListener surveyRouteGoBackOptionListener = surveyRouteGoBackOptionBoardFragment.getListener();
        if (surveyRouteGoBackOptionListener != null) {
            surveyRouteGoBackOptionListener.onSpace();
        }
    }

    /**
     * Needs the view to exist, because each row is found by id in it; onViewCreated calls it after
     * any stored option has been bound.
     */
    public final void bindClickListeners() {
        ((LinearLayoutCompat) (getView() == null ? null : getView().findViewById(ViewResourceIds.ll_option_route_direction))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                SurveyRouteGoBackOptionBoardFragment.onDirectionClick$lambda$2(SurveyRouteGoBackOptionBoardFragment.this, view2);
            }
        });
        ((LinearLayoutCompat) (getView() == null ? null : getView().findViewById(ViewResourceIds.ll_option_route_space))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                SurveyRouteGoBackOptionBoardFragment.onSpaceClick$lambda$3(SurveyRouteGoBackOptionBoardFragment.this, view2);
            }
        });
        ((LinearLayoutCompat) (getView() == null ? null : getView().findViewById(ViewResourceIds.ll_option_bound_space))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                SurveyRouteGoBackOptionBoardFragment.onBoundClick$lambda$4(SurveyRouteGoBackOptionBoardFragment.this, view2);
            }
        });
        ((LinearLayoutCompat) (getView() == null ? null : getView().findViewById(ViewResourceIds.ll_option_obs_space))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                SurveyRouteGoBackOptionBoardFragment.onObstacleClick$lambda$5(SurveyRouteGoBackOptionBoardFragment.this, view2);
            }
        });
    }

    /**
     * Does nothing; this class keeps no view cache of its own.
     */
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Stores the option before touching any views. When this is called before the view exists,
     * onViewCreated applies the values later. Each label's text is formatDecimal's one-decimal
     * string with "m" appended.
     */
    public final void bindOption(SurveyRoute.Option option) {
        this.option = option;
        // With no view yet, the lookup gives null and the null check below skips the label; the
        // same holds for the two labels after it.
        TextView tvRouteSpace = (TextView) (getView() == null ? null : getView().findViewById(ViewResourceIds.tv_route_space));
        if (tvRouteSpace != null) {
            tvRouteSpace.setText(NumberFormatKt.formatDecimal(Double.valueOf(option.getSprayWidth()), 1) + "m");
        }
        TextView tvBoundSpace = (TextView) (getView() == null ? null : getView().findViewById(ViewResourceIds.tv_bound_space));
        if (tvBoundSpace != null) {
            tvBoundSpace.setText(NumberFormatKt.formatDecimal(Double.valueOf(option.getBoundSafeDistance()), 1) + "m");
        }
        TextView tvObsSpace = (TextView) (getView() == null ? null : getView().findViewById(ViewResourceIds.tv_obs_space));
        if (tvObsSpace != null) {
            tvObsSpace.setText(NumberFormatKt.formatDecimal(Double.valueOf(option.getObstacleSafeDistance()), 1) + "m");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets the layout in onCreate, before onViewCreated looks up the rows and labels by id.
        setContentView(LayoutRes.survey_board_route_go_back_option);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Reapplies an option that was bound before the view existed, so its values are not lost.
        SurveyRoute.Option option = this.option;
        if (option != null) {
            bindOption(option);
        }
        bindClickListeners();
    }

    public final SurveyRouteGoBackOptionListener getListener() {
        return this.listener;
    }

    /**
     * Takes effect on the next tap, because each handler reads the field through getListener.
     */
    public final void setListener(SurveyRouteGoBackOptionListener surveyRouteGoBackOptionListener) {
        this.listener = surveyRouteGoBackOptionListener;
    }
}
