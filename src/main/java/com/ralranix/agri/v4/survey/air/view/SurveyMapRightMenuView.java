/*
 * Builds a map side menu from air_survey_view_map_right_menu with layer, device, user, point cloud
 * and HD map entries. The constructor reads one visibility flag per entry, each defaulting to
 * true, and applies them. Device and user share a location group and a separator, so their setters
 * check each other's icon. Click setters wrap Kotlin functions into click listeners and return
 * this so calls can be chained.
 */
package com.ralranix.agri.v4.survey.air.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralranix.agri.operation.R;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SurveyMapRightMenuView extends LinearLayout {

    public SurveyMapRightMenuView(Context context) {
        this(context, null);
    }

    public SurveyMapRightMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SurveyMapRightMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.air_survey_view_map_right_menu, this);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AirSurveyMapRightView, defStyleAttr, 0);
        // Device is applied before user, so when both flags are false, setUserShow is the call
        // that finds the device icon already GONE and hides the location group.
        setLayerShow(ta.getBoolean(R.styleable.AirSurveyMapRightView_layer_show, true));
        setDeviceShow(ta.getBoolean(R.styleable.AirSurveyMapRightView_device_show, true));
        setUserShow(ta.getBoolean(R.styleable.AirSurveyMapRightView_user_show, true));
        setPointCloudShow(ta.getBoolean(R.styleable.AirSurveyMapRightView_point_cloud_show, true));
        setHdMapShow(ta.getBoolean(R.styleable.AirSurveyMapRightView_hdmap_show, true));
        ta.recycle();
    }

    private final void setDeviceShow(boolean show){
        ImageView imageView = (ImageView) findViewById(R.id.menu_iv_device);
        imageView.setVisibility(show ? View.VISIBLE : View.GONE);
        // menu_line_location is shared with setUserShow, so the separator ends up following
        // whichever of the two setters ran last.
        View view = findViewById(R.id.menu_line_location);
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            ImageView userView = (ImageView) findViewById(R.id.menu_iv_user);
            boolean userVisible = true;
            // 0 is View.VISIBLE, so INVISIBLE and GONE both count as hidden.
            if (userView.getVisibility() != 0) {
                userVisible = false;
            }
            // hide the location group once neither the device nor the user icon is visible
            if (!userVisible) {
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.menu_ll_location);
                // This branch runs only when show is false, so it always sets GONE, and passing
                // true later does not make the location group visible again.
                linearLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Mirrors setDeviceShow with the roles of the user and device icons swapped.
     */
    private final void setUserShow(boolean show){
        ImageView imageView = (ImageView) findViewById(R.id.menu_iv_user);
        imageView.setVisibility(show ? View.VISIBLE : View.GONE);
        View view = findViewById(R.id.menu_line_location);
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            ImageView deviceView = (ImageView) findViewById(R.id.menu_iv_device);
            boolean deviceVisible = true;
            if (deviceView.getVisibility() != 0) {
                deviceVisible = false;
            }
            // hide the location group once neither the device nor the user icon is visible
            if (!deviceVisible) {
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.menu_ll_location);
                linearLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    @NotNull
    public final SurveyMapRightMenuView setUserClickListener(@NotNull final Function1<? super View, Unit> l) {
        ((ImageView) findViewById(R.id.menu_iv_user)).setOnClickListener(view -> l.invoke(view));
        // Returning this lets the click setters be chained, and each call replaces the earlier
        // listener on that entry.
        return this;
    }

    @NotNull
    public final SurveyMapRightMenuView setHdMapClickListener(@NotNull final Function1<? super View, Unit> l) {
        ((LinearLayout) findViewById(R.id.menu_ll_hdmap)).setOnClickListener(view -> l.invoke(view));
        return this;
    }

    /**
     * This setter is public, unlike the device, user and HD map toggles, so callers can change
     * layer visibility after construction.
     */
    public final void setLayerShow(boolean show){
        ImageView imageView = (ImageView) findViewById(R.id.menu_iv_layer);
        imageView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @NotNull
    public final SurveyMapRightMenuView setLayerClickListener(@NotNull final Function1<? super View, Unit> l) {
        ((ImageView) findViewById(R.id.menu_iv_layer)).setOnClickListener(view -> l.invoke(view));
        return this;
    }

    public final void setPointCloudShow(boolean show) {
        ImageView menu_iv_point_cloud = (ImageView) findViewById(R.id.menu_iv_point_cloud);
        menu_iv_point_cloud.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the whole HD map row, which is also the click target used by setHdMapClickListener.
     */
    private final void setHdMapShow(boolean show) {
        LinearLayout menu_ll_hdmap = (LinearLayout) findViewById(R.id.menu_ll_hdmap);
        menu_ll_hdmap.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final SurveyMapRightMenuView setPointCloudClickListener(@NotNull final Function1<? super View, Unit> l) {
        ((ImageView) findViewById(R.id.menu_iv_point_cloud)).setOnClickListener(view -> l.invoke(view));
        return this;
    }

    @NotNull
    public final SurveyMapRightMenuView setDeviceClickListener(@NotNull final Function1<? super View, Unit> l) {
        ((ImageView) findViewById(R.id.menu_iv_device)).setOnClickListener(view -> l.invoke(view));
        return this;
    }
}
