/*
 * Pager adapter over a fixed list of page fragments. The count is the list size, each position
 * returns the fragment at that index, and every page title is empty.
 */
package com.ralranix.agri.v4.market.coupons.adapter;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralranix.agri.v4.market.base.BasePageFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@SuppressLint({"WrongConstant"})
public final class RecordPageAdapter extends FragmentPagerAdapter {
    public final List<BasePageFragment> pages;

    @SuppressWarnings("unchecked")
    public RecordPageAdapter(FragmentManager fragmentManager, List<? extends BasePageFragment> list) {
        // Behaviour 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page reaches
        // RESUMED. The constant is passed as a bare int, which is why WrongConstant is suppressed.
        super(fragmentManager, 1);
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(list, "fragments");
        this.pages = (List<BasePageFragment>) list;
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.pages.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
