/*
 * Lets a subclass pass the row layout to the constructor instead of overriding getLayoutId, which
 * returns the stored id.
 */
package com.ralranix.agri.v4.land.common.ui.adapter;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleBaseBindingAdapter<M, B extends ViewDataBinding> extends BaseBindingAdapter<M, B> {
    public final int layoutId;

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    public SimpleBaseBindingAdapter(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }
}
