/*
 * Binds a list of string labels to editable rows, each with a delete icon. bindItem wires each
 * row's listeners, and their handlers call back into the adapter. A filled last row that loses
 * focus commits its text and appends an empty row, so a fresh input follows. The delete icon
 * removes a row, or clears the sole remaining one. A DeleteVisibilityWatcher attached to each
 * field shows the icon only while it has text.
 */
package com.ralranix.agri.v4.survey.air.ui.land.adapter;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.platform.agri.mobile.survey.air.LayoutIds;
import app.resources.drawable.ResourceIds;

import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LableAdapter extends XAdapter<String, RVHolder> {
    public static final Companion Companion = new Companion(null);

    public LableAdapter() {
        // Each row inflates this layout, which must contain the et_label and iv_delete views that
        // bindItem looks up.
        super(LayoutIds.air_survey_view_lable);
    }

    @Override
    public void bindItem(RVHolder rvHolder, int position, String model) {
        Intrinsics.checkNotNullParameter(rvHolder, "rvHolder");
        super.bindItem(rvHolder, position, model);
        // A null model keeps whatever the base class bound, and none of this row's text or
        // listeners are set.
        if (model == null) {
            return;
        }
        // Views are cached in the holder and looked up again only when missing or of the wrong type
        int labelId = ResourceIds.et_label;
        View labelView = rvHolder.getViews().get(labelId);
        if (labelView == null || !(labelView instanceof EditText)) {
            labelView = rvHolder.itemView.findViewById(labelId);
            rvHolder.getViews().put(labelId, labelView);
            // If the layout lacks the view, the null is put into the cache first and then this
            // check throws.
            Intrinsics.checkNotNullExpressionValue(labelView, "foundView");
        }
        final EditText etLable = (EditText) labelView;
        int deleteId = ResourceIds.iv_delete;
        View deleteView = rvHolder.getViews().get(deleteId);
        if (deleteView == null || !(deleteView instanceof ImageView)) {
            deleteView = rvHolder.itemView.findViewById(deleteId);
            rvHolder.getViews().put(deleteId, deleteView);
            Intrinsics.checkNotNullExpressionValue(deleteView, "foundView");
        }
        final ImageView ivDelete = (ImageView) deleteView;
        // setText runs before this bind's watcher is attached, so the icon's visibility is set
        // directly from the text below.
        etLable.setText(model);
        CharSequence text = etLable.getText();
        // The icon is visible when the text is non-empty and gone otherwise.
        ivDelete.setVisibility((text == null || text.length() == 0) ^ true ? View.VISIBLE : View.GONE);
        // Both handlers capture this bind's position, model and views. Each rebind replaces them,
        // because setting a listener overwrites the previous one.
        etLable.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                LableAdapter.onLabelFocusChanged(position, LableAdapter.this, etLable, v, hasFocus);
            }
        });
        // The watcher is stored as a tag keyed by et_label so that a rebind of a reused holder can
        // detach the previous one. Without this, watchers would pile up on the same EditText.
        Object oldWatcher = etLable.getTag(ResourceIds.et_label);
        if (oldWatcher instanceof TextWatcher) {
            etLable.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        DeleteVisibilityWatcher watcher = new DeleteVisibilityWatcher(ivDelete);
        etLable.addTextChangedListener(watcher);
        etLable.setTag(ResourceIds.et_label, watcher);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                LableAdapter.onDeleteClicked(position, LableAdapter.this, model, etLable, v);
            }
        });
    }

    /**
     * When the last label loses focus with text in it, the text is stored and a new empty label is appended.
     */
    public static final void onLabelFocusChanged(int position, LableAdapter this$0, EditText etLable, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(etLable, "$etLable");
        Intrinsics.stringPlus("fillData: position = ", Integer.valueOf(position));
        Intrinsics.stringPlus("fillData:  this.itemCount = $ ", Integer.valueOf(this$0.getItemCount()));
        // Gaining focus is ignored, and only the blur is handled.
        if (hasFocus) {
            return;
        }
        CharSequence text = etLable.getText();
        boolean commit = true;
        // The commit needs both non-empty text and the last position. For example, with 3 items,
        // blurring position 1 with text writes nothing back to the adapter, while blurring
        // position 2 does.
        if ((text == null || text.length() == 0) || position != this$0.getItemCount() - 1) {
            commit = false;
        }
        if (commit) {
            // The typed text is stored into the model list before the new empty label is appended.
            // For example, ["a", ""] with position 1 blurred as "b" becomes ["a", "b", ""].
            this$0.replaceAt(position, etLable.getText().toString());
            this$0.add("");
        }
    }

    /**
     * Removes the label, or only clears its text when it is the last one left.
     */
    public static final void onDeleteClicked(int position, LableAdapter this$0, String model, EditText etLable, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(etLable, "$etLable");
        Intrinsics.stringPlus("ivDelete: position = ", Integer.valueOf(position));
        // With two or more rows, the row is removed by its model value. With one row, the row
        // stays and only its text is cleared, and the watcher then hides the icon.
        if (this$0.getItemCount() > 1) {
            Intrinsics.stringPlus("fillData: model = ", model);
            this$0.remove(model);
            return;
        }
        etLable.setText("");
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
