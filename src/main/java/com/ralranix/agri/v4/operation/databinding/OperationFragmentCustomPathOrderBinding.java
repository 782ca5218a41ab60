/*
 * Binds a RelativeLayout-rooted layout holding four controls, direction, left, reset and right,
 * into twelve final fields; each control is made of an OperationStatusImageView, a LinearLayout
 * and an OperationStatusTextView. inflate builds the view tree from the layout resource and hands
 * its root to bind. bind looks up all twelve ids in one fixed sequence, images first, then
 * layouts, then texts. It returns a binding only when every lookup succeeds; otherwise it throws
 * with the resource name of the first missing id. Callers then read the views straight from the
 * fields.
 */
package com.ralranix.agri.v4.operation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusImageView;
import com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusTextView;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class OperationFragmentCustomPathOrderBinding implements ViewBinding {
    /**
     * 顺序控件主界面
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * 方向按钮
     */
    @NonNull
    public final OperationStatusImageView directionImage;

    /**
     * 向左按钮
     */
    @NonNull
    public final OperationStatusImageView leftImage;

    /**
     * 重置按钮
     */
    @NonNull
    public final OperationStatusImageView resetImage;

    /**
     * 向右按钮
     */
    @NonNull
    public final OperationStatusImageView rightImage;

    /**
     * 方向布局
     */
    @NonNull
    public final LinearLayout directionLayout;

    /**
     * 向左布局
     */
    @NonNull
    public final LinearLayout leftLayout;

    /**
     * 重置布局
     */
    @NonNull
    public final LinearLayout resetLayout;

    /**
     * 向右布局
     */
    @NonNull
    public final LinearLayout rightLayout;

    /**
     * 方向文字
     */
    @NonNull
    public final OperationStatusTextView directionText;

    /**
     * 向左文字
     */
    @NonNull
    public final OperationStatusTextView leftText;

    /**
     * 重置文字
     */
    @NonNull
    public final OperationStatusTextView resetText;

    /**
     * 向右文字
     */
    @NonNull
    public final OperationStatusTextView rightText;

    /**
     * Stores the root and the twelve views as given, with no null checks; only bind verifies that
     * they were all found, so code building an instance directly must pass real views.
     */
    public OperationFragmentCustomPathOrderBinding(@NonNull RelativeLayout rootView,
                                                   @NonNull OperationStatusImageView directionImage,
                                                   @NonNull OperationStatusImageView leftImage,
                                                   @NonNull OperationStatusImageView resetImage,
                                                   @NonNull OperationStatusImageView rightImage,
                                                   @NonNull LinearLayout directionLayout,
                                                   @NonNull LinearLayout leftLayout,
                                                   @NonNull LinearLayout resetLayout,
                                                   @NonNull LinearLayout rightLayout,
                                                   @NonNull OperationStatusTextView directionText,
                                                   @NonNull OperationStatusTextView leftText,
                                                   @NonNull OperationStatusTextView resetText,
                                                   @NonNull OperationStatusTextView rightText) {
        this.rootView = rootView;
        this.directionImage = directionImage;
        this.leftImage = leftImage;
        this.resetImage = resetImage;
        this.rightImage = rightImage;
        this.directionLayout = directionLayout;
        this.leftLayout = leftLayout;
        this.resetLayout = resetLayout;
        this.rightLayout = rightLayout;
        this.directionText = directionText;
        this.leftText = leftText;
        this.resetText = resetText;
        this.rightText = rightText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Creates the view tree for this layout and binds it in one step; a missing required view
     * makes bind throw rather than return a partial binding.
     */
    @NonNull
    public static OperationFragmentCustomPathOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so inflate returns the new root itself rather than parent,
        // which bind needs; parent still supplies layout parameters when given.
        View root = inflater.inflate(LayoutIds.operation_fragment_custom_path_order, parent, false);
        if (attachToParent) {
            // Attaching happens here after inflation, so a true attachToParent requires a non-null
            // parent even though the parameter is marked nullable.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a root inflated elsewhere; the root must be a RelativeLayout, since it is cast at
     * the end after all twelve lookups succeed, and any other type throws ClassCastException.
     */
    @NonNull
    public static OperationFragmentCustomPathOrderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Each step writes id before the lookup, so on a break id names exactly the view that
            // was null, and the later lookups are skipped.
            id = ViewIds.iv_order_direction;
            OperationStatusImageView directionImage = rootView.findViewById(id);
            if (directionImage == null) {
                break missingId;
            }

            id = ViewIds.iv_order_left;
            OperationStatusImageView leftImage = rootView.findViewById(id);
            if (leftImage == null) {
                break missingId;
            }

            id = ViewIds.iv_order_reset;
            OperationStatusImageView resetImage = rootView.findViewById(id);
            if (resetImage == null) {
                break missingId;
            }

            id = ViewIds.iv_order_right;
            OperationStatusImageView rightImage = rootView.findViewById(id);
            if (rightImage == null) {
                break missingId;
            }

            // Layouts are checked only after all four images are found, so a missing layout is
            // reported only when no image is missing.
            id = ViewIds.layout_order_direction;
            LinearLayout directionLayout = rootView.findViewById(id);
            if (directionLayout == null) {
                break missingId;
            }

            id = ViewIds.layout_order_left;
            LinearLayout leftLayout = rootView.findViewById(id);
            if (leftLayout == null) {
                break missingId;
            }

            id = ViewIds.layout_order_reset;
            LinearLayout resetLayout = rootView.findViewById(id);
            if (resetLayout == null) {
                break missingId;
            }

            id = ViewIds.layout_order_right;
            LinearLayout rightLayout = rootView.findViewById(id);
            if (rightLayout == null) {
                break missingId;
            }

            // Texts are checked last; if both iv_order_left and tv_order_right were absent, only
            // iv_order_left would be reported, since the first break ends the search.
            id = ViewIds.tv_order_direction;
            OperationStatusTextView directionText = rootView.findViewById(id);
            if (directionText == null) {
                break missingId;
            }

            id = ViewIds.tv_order_left;
            OperationStatusTextView leftText = rootView.findViewById(id);
            if (leftText == null) {
                break missingId;
            }

            id = ViewIds.tv_order_reset;
            OperationStatusTextView resetText = rootView.findViewById(id);
            if (resetText == null) {
                break missingId;
            }

            id = ViewIds.tv_order_right;
            OperationStatusTextView rightText = rootView.findViewById(id);
            if (rightText == null) {
                break missingId;
            }

            return new OperationFragmentCustomPathOrderBinding((RelativeLayout) rootView, directionImage,
                    leftImage, resetImage, rightImage, directionLayout, leftLayout, resetLayout, rightLayout,
                    directionText, leftText, resetText, rightText);
        }
        // Reached only through a break; getResourceName turns the integer id into its
        // package:type/entry resource name, so a missing layout_order_reset yields a message
        // ending in id/layout_order_reset.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
