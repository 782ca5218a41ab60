/*
 * Binds a RelativeLayout-rooted layout with five controls, all, none, left, right and view, into
 * fifteen final fields; each control is made of an OperationStatusImageView, a LinearLayout and an
 * OperationStatusTextView. inflate builds the tree from the layout resource and passes its root to
 * bind. bind looks up the fifteen ids in one fixed sequence, five images, then five layouts, then
 * five texts. It returns a binding only if every lookup finds its view; otherwise it throws,
 * naming the first id not found. The none control's image and layout use all_none ids, while its
 * text uses tv_path_none.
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

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class OperationFragmentCustomPathSelectBinding implements ViewBinding {
    /**
     * 路径选择主界面
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * 全部按钮
     */
    @NonNull
    public final com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusImageView allImage;

    /**
     * 全部/无按钮
     */
    @NonNull
    public final com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusImageView noneImage;

    /**
     * 左按钮
     */
    @NonNull
    public final com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusImageView leftImage;

    /**
     * 右按钮
     */
    @NonNull
    public final com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusImageView rightImage;

    /**
     * Image for the view control, bound from iv_path_view and checked last among the five images.
     */
    @NonNull
    public final com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusImageView viewImage;

    /**
     * 全部按钮布局
     */
    @NonNull
    public final LinearLayout allLayout;

    /**
     * 全部/无按钮布局
     */
    @NonNull
    public final LinearLayout noneLayout;

    /**
     * 左按钮布局
     */
    @NonNull
    public final LinearLayout leftLayout;

    /**
     * 右按钮布局
     */
    @NonNull
    public final LinearLayout rightLayout;

    /**
     * Layout for the view control, bound from layout_path_view and the last layout checked before
     * the texts.
     */
    @NonNull
    public final LinearLayout viewLayout;

    /**
     * 全部按钮文字
     */
    @NonNull
    public final com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusTextView allText;

    /**
     * 左按钮文字
     */
    @NonNull
    public final com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusTextView leftText;

    /**
     * 全部/无按钮文字
     */
    @NonNull
    public final com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusTextView noneText;

    /**
     * 右按钮文字
     */
    @NonNull
    public final com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusTextView rightText;

    /**
     * Text for the view control, bound from tv_path_view; it is the final lookup, so its absence
     * is reported only when all fourteen other views exist.
     */
    @NonNull
    public final com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusTextView viewText;

    /**
     * Assigns the root and fifteen views as passed, without null checks. Among the texts the
     * parameter order is all, left, none, right, view, unlike the images and layouts, so
     * positional callers must follow it.
     */
    public OperationFragmentCustomPathSelectBinding(@NonNull RelativeLayout rootView,
                                                    @NonNull com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusImageView allImage,
                                                    @NonNull com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusImageView noneImage,
                                                    @NonNull com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusImageView leftImage,
                                                    @NonNull com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusImageView rightImage,
                                                    @NonNull com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusImageView viewImage,
                                                    @NonNull LinearLayout allLayout,
                                                    @NonNull LinearLayout noneLayout,
                                                    @NonNull LinearLayout leftLayout,
                                                    @NonNull LinearLayout rightLayout,
                                                    @NonNull LinearLayout viewLayout,
                                                    @NonNull com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusTextView allText,
                                                    @NonNull com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusTextView leftText,
                                                    @NonNull com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusTextView noneText,
                                                    @NonNull com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusTextView rightText,
                                                    @NonNull com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusTextView viewText) {
        this.rootView = rootView;
        this.allImage = allImage;
        this.noneImage = noneImage;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.viewImage = viewImage;
        this.allLayout = allLayout;
        this.noneLayout = noneLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.viewLayout = viewLayout;
        this.allText = allText;
        this.leftText = leftText;
        this.noneText = noneText;
        this.rightText = rightText;
        this.viewText = viewText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates and binds in one call; a missing required view ends in an exception from bind,
     * never a partly filled binding.
     */
    @NonNull
    public static OperationFragmentCustomPathSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the new root itself rather than parent, which is what
        // bind expects; parent only lends its layout parameters.
        View root = inflater.inflate(LayoutIds.operation_fragment_custom_path_select, parent, false);
        if (attachToParent) {
            // Attaching is done here by hand, so attachToParent true demands a non-null parent
            // despite the nullable parameter.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated root; the root must be a RelativeLayout, because the final
     * cast runs only after all fifteen lookups succeed.
     */
    @NonNull
    public static OperationFragmentCustomPathSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is written before every lookup, so on a break it holds exactly the id whose view
            // was null, and the remaining lookups are skipped.
            id = ViewIds.iv_path_all;
            com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusImageView allImage = rootView.findViewById(id);
            if (allImage == null) {
                break missingId;
            }

            // The none image uses the iv_path_all_none id; the matching layout uses
            // layout_path_all_none.
            id = ViewIds.iv_path_all_none;
            com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusImageView noneImage = rootView.findViewById(id);
            if (noneImage == null) {
                break missingId;
            }

            id = ViewIds.iv_path_left;
            com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusImageView leftImage = rootView.findViewById(id);
            if (leftImage == null) {
                break missingId;
            }

            id = ViewIds.iv_path_right;
            com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusImageView rightImage = rootView.findViewById(id);
            if (rightImage == null) {
                break missingId;
            }

            id = ViewIds.iv_path_view;
            com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusImageView viewImage = rootView.findViewById(id);
            if (viewImage == null) {
                break missingId;
            }

            // Layouts are searched only once all five images are found, so a missing layout is
            // reported only if no image is missing.
            id = ViewIds.layout_path_all;
            LinearLayout allLayout = rootView.findViewById(id);
            if (allLayout == null) {
                break missingId;
            }

            id = ViewIds.layout_path_all_none;
            LinearLayout noneLayout = rootView.findViewById(id);
            if (noneLayout == null) {
                break missingId;
            }

            id = ViewIds.layout_path_left;
            LinearLayout leftLayout = rootView.findViewById(id);
            if (leftLayout == null) {
                break missingId;
            }

            id = ViewIds.layout_path_right;
            LinearLayout rightLayout = rootView.findViewById(id);
            if (rightLayout == null) {
                break missingId;
            }

            id = ViewIds.layout_path_view;
            LinearLayout viewLayout = rootView.findViewById(id);
            if (viewLayout == null) {
                break missingId;
            }

            // Texts are searched last and in the order all, left, none, right, view; with both
            // iv_path_left and tv_path_view missing, only iv_path_left is reported.
            id = ViewIds.tv_path_all;
            com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusTextView allText = rootView.findViewById(id);
            if (allText == null) {
                break missingId;
            }

            id = ViewIds.tv_path_left;
            com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusTextView leftText = rootView.findViewById(id);
            if (leftText == null) {
                break missingId;
            }

            // The none text is found by tv_path_none, not an all_none id as for its image and
            // layout, so the layout must use that exact id.
            id = ViewIds.tv_path_none;
            com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusTextView noneText = rootView.findViewById(id);
            if (noneText == null) {
                break missingId;
            }

            id = ViewIds.tv_path_right;
            com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusTextView rightText = rootView.findViewById(id);
            if (rightText == null) {
                break missingId;
            }

            id = ViewIds.tv_path_view;
            com.ralranix.agri.v4.operation.mission.option.custom.OperationStatusTextView viewText = rootView.findViewById(id);
            if (viewText == null) {
                break missingId;
            }

            // All fifteen views were found, so the binding is complete; the arguments follow the
            // constructor's text order, with leftText before noneText.
            return new OperationFragmentCustomPathSelectBinding((RelativeLayout) rootView, allImage, noneImage,
                    leftImage, rightImage, viewImage, allLayout, noneLayout, leftLayout, rightLayout, viewLayout,
                    allText, leftText, noneText, rightText, viewText);
        }
        // Reached only through a break; getResourceName maps the stored integer id to its
        // package:type/entry name, so a missing layout_path_right gives a message ending in
        // id/layout_path_right.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
