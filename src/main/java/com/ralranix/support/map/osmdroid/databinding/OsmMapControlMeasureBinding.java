/*
 * View binding for a measure-control layout. inflate loads the layout and hands it to bind, which
 * looks up the close and mark image buttons by id and fails at once when either is absent. The
 * root LinearLayout is exposed through both root and measureLayout.
 */
package com.ralranix.support.map.osmdroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.map.impl.Layouts;
import app.res.ids.ViewIds;

public final class OsmMapControlMeasureBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageButton markButton;

    @NonNull
    public final LinearLayout measureLayout;

    public OsmMapControlMeasureBinding(@NonNull LinearLayout root,
                                        @NonNull ImageButton closeButton, @NonNull ImageButton markButton,
                                        @NonNull LinearLayout measureLayout) {
        this.root = root;
        this.closeButton = closeButton;
        this.markButton = markButton;
        this.measureLayout = measureLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OsmMapControlMeasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflates without attaching and then adds the view manually, so the binding wraps the
        // layout root and not the parent; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(Layouts.osm_map_control_measure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsmMapControlMeasureBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so the exception names the first missing view:
        // btn_close when the close button is absent, otherwise btn_mark.
        int id;
        id = ViewIds.btn_close;
        ImageButton closeButton = (ImageButton) rootView.findViewById(id);
        if (closeButton != null) {
            id = ViewIds.btn_mark;
            ImageButton markButton = (ImageButton) rootView.findViewById(id);
            if (markButton != null) {
                // The root layout is also the measure layout
                LinearLayout measureLayout = (LinearLayout) rootView;
                return new OsmMapControlMeasureBinding(measureLayout, closeButton,
                        markButton, measureLayout);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
