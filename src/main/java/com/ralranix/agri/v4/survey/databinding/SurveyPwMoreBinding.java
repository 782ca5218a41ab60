/*
 * Gives callers a typed, final reference to the moreList RecyclerView of its layout; the subclass
 * resolves the list from the view tree and passes it to the constructor, which stores it once.
 */
package com.ralranix.agri.v4.survey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SurveyPwMoreBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView moreList;

    public SurveyPwMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView moreList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreList = moreList;
    }
}
