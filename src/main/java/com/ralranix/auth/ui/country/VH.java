/*
 * Holds a country row's name and code TextViews, looked up by id once in the constructor so each
 * bind can set them directly.
 */
package com.ralranix.auth.ui.country;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.drawable.ViewIds;

public class VH extends RecyclerView.ViewHolder {

    public TextView nameView;
    public TextView codeView;

    public VH(@NonNull View itemView) {
        super(itemView);
        nameView = itemView.findViewById(ViewIds.tv_name);
        codeView = itemView.findViewById(ViewIds.tv_code);
    }
}
