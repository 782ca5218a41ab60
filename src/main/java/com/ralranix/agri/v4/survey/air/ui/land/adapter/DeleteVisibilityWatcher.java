/*
 * Keeps a delete icon's visibility in step with an edit field's text. Only onTextChanged acts; the
 * other two callbacks are empty.
 */
package com.ralranix.agri.v4.survey.air.ui.land.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

public final class DeleteVisibilityWatcher implements TextWatcher {

    public final ImageView icon;

    public DeleteVisibilityWatcher(ImageView icon) {
        this.icon = icon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every edit, so the icon follows the text. Null or zero-length text hides
        // the icon with GONE, which also frees its layout space.
        icon.setVisibility((s != null && s.length() != 0) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
