/*
 * Supplies a ViewPager with a fixed list of page fragments, returning the same fragment instances
 * by position and an empty title for every page.
 */
package com.ralranix.agri.v4.survey.air.detail.adapter;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralranix.agri.v4.survey.air.base.BasePageFragment;

import java.util.List;

@SuppressLint(value = { "WrongConstant" })
public final class SurveyDeviceDetailPageAdapter extends FragmentPagerAdapter {
  public final List<BasePageFragment> pages;

  public SurveyDeviceDetailPageAdapter(FragmentManager fm, List<? extends BasePageFragment> fragments) {
    // Behaviour value 1 is FragmentPagerAdapter's resume-only-current-fragment mode, passed as a
    // raw int, which the WrongConstant suppression covers.
    super(fm, 1);
    this.pages = (List<BasePageFragment>) fragments;
  }

  @Override // androidx.viewpager.widget.PagerAdapter
  public int getCount() {
    return this.pages.size();
  }

  @Override // androidx.fragment.app.FragmentPagerAdapter
  public Fragment getItem(int position) {
    return this.pages.get(position);
  }

  @Override // androidx.viewpager.widget.PagerAdapter
  public CharSequence getPageTitle(int position) {
    return "";
  }
}
