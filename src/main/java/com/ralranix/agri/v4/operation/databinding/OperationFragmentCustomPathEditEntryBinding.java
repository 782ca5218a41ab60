/*
 * Binds a layout whose root is a ConstraintLayout and which must contain two buttons, found by the
 * reselect and sort ids, into final fields. inflate builds the tree from the layout resource and
 * passes its root to bind. bind looks the buttons up in that fixed order and either returns a
 * complete binding or throws, naming the first id it failed to find.
 */
package com.ralranix.agri.v4.operation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class OperationFragmentCustomPathEditEntryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button reselectButton;

    @NonNull
    public final Button sortButton;

    public OperationFragmentCustomPathEditEntryBinding(@NonNull ConstraintLayout rootView,
                                                       @NonNull Button reselectButton,
                                                       @NonNull Button sortButton) {
        this.rootView = rootView;
        this.reselectButton = reselectButton;
        this.sortButton = sortButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OperationFragmentCustomPathEditEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the new root itself rather than the parent, which is
        // what bind needs; parent only supplies layout parameters.
        View root = inflater.inflate(LayoutIds.operation_fragment_custom_path_edit_entry, parent, false);
        if (attachToParent) {
            // A caller passing attachToParent true must also pass a non-null parent, because
            // addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OperationFragmentCustomPathEditEntryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = ViewIds.btn_custom_path_edit_reselect;
            Button reselectButton = rootView.findViewById(id);
            if (reselectButton == null) {
                break missingId;
            }

            id = ViewIds.btn_custom_path_edit_sort;
            Button sortButton = rootView.findViewById(id);
            if (sortButton == null) {
                break missingId;
            }

            return new OperationFragmentCustomPathEditEntryBinding((ConstraintLayout) rootView, reselectButton,
                    sortButton);
        }
        // Reached only by a break, so id still holds the failed lookup; if the reselect button is
        // found but the sort one is not, the message names btn_custom_path_edit_sort.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
