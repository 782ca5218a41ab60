package com.ralranix.agri.v4.survey.air.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Rounds the corners of the list it decorates: the list is clipped to a rounded outline of the
 * given radius.
 */
public final class RecyclerViewCornerRadius extends RecyclerView.ItemDecoration {
    private final RecyclerView recyclerView;

    public RecyclerViewCornerRadius(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setCornerRadius(final int radius) {
        recyclerView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        recyclerView.setClipToOutline(true);
    }
}
