/*
 * Holds a letter-header row; the row's root view must itself be a TextView, because the
 * constructor casts it.
 */
package com.ralranix.auth.ui.country;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LetterHolder extends RecyclerView.ViewHolder {

    public final TextView letterView;

    public LetterHolder(@NonNull View itemView) {
        super(itemView);
        letterView = (TextView) itemView;
    }
}
