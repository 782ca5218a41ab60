/*
 * Base class for pages that caches its subclass's title and icon on attach and offers a no-op hook
 * for a year-month change.
 */
package com.ralranix.agri.v4.market.base;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class BasePageFragment extends BaseFragment {
    public int icon;
    public String title;

    public BasePageFragment() {
        title = "";
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    public abstract int getIcon();

    public abstract String getTitle();

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // title stays "" and icon stays 0 until onAttach copies them from the getters.
        this.title = getTitle();
        this.icon = getIcon();
    }

    public void onYearMonthChanged(String str) {
        Intrinsics.checkNotNullParameter(str, "yearMonth");
    }
}
