/*
 * Feeds a ViewPager a list of fragment pages, each paired with its tab title in a FragmentInfo.
 * getCount, getItem and getPageTitle all index the same pages list, so the fragment and title for
 * a position come from one entry. The list is stored as passed, without a copy.
 */
package com.ralranix.agri.v4.land.common.ui.adapter;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;
import java.util.Objects;

@SuppressLint({"WrongConstant"})
public final class LandGroupPageAdapter extends FragmentPagerAdapter {
    public final List<FragmentInfo> pages;

    public int getCount() {
        return this.pages.size();
    }

    public Fragment getItem(int position) {
        return this.pages.get(position).getFragment();
    }

    public CharSequence getPageTitle(int position) {
        return this.pages.get(position).getTitle();
    }

    public LandGroupPageAdapter(FragmentManager fragmentManager, List<FragmentInfo> list) {
        // Behavior 1 is FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
        // page on screen is resumed. Passing it as a plain int is why WrongConstant is suppressed.
        super(fragmentManager, 1);
        this.pages = list;
    }

    public static final class FragmentInfo {
        public final Fragment fragment;
        public final String title;

        public FragmentInfo(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }

        public final Fragment getFragment() {
            return this.fragment;
        }

        public final String getTitle() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FragmentInfo)) {
                return false;
            }
            FragmentInfo fragmentInfo = (FragmentInfo) obj;
            // Two entries are equal only when both the fragment and the title match, which are the
            // same two fields hashCode combines.
            return Objects.equals(this.fragment, fragmentInfo.fragment) && Objects.equals(this.title, fragmentInfo.title);
        }

        public int hashCode() {
            // Combines the two hashes the usual way, multiplying the fragment hash by 31 before
            // adding the title hash.
            return (this.fragment.hashCode() * 31) + this.title.hashCode();
        }

        public String toString() {
            return "FragmentInfo(fragment=" + this.fragment + ", title=" + this.title + ')';
        }
    }
}
