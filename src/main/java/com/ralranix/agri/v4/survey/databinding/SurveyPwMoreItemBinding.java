/*
 * Exposes the icon and title views of one more-option row together with the MoreOptionBean shown
 * in it. The subclass implements setOption to store the bean and refresh both views from it.
 */
package com.ralranix.agri.v4.survey.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralranix.agri.v4.land.common.util.MoreOptionBean;

public abstract class SurveyPwMoreItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    /**
     * Set through setOption, which also requests a rebind; it may be null.
     */
    @Bindable
    public MoreOptionBean mOption;

    public SurveyPwMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    public abstract void setOption(@Nullable MoreOptionBean option);
}
