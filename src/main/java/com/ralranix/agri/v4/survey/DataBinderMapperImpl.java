/*
 * Data-binding mapper for this module's two popup layouts. layoutIds turns a layout resource id
 * into a local index. getDataBinder checks the root view's tag against the tag expected for that
 * layout and builds the matching binding. getLayoutId goes the other way, from tag to resource id,
 * through InnerLayoutIdLookup. An unknown layout returns null so other mappers, such as the one
 * from collectDependencies, can handle it.
 */
package com.ralranix.agri.v4.survey;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resource.ids.LayoutRes;

import com.ralranix.agri.v4.survey.databinding.SurveyPwMoreBindingImpl;
import com.ralranix.agri.v4.survey.databinding.SurveyPwMoreItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the field home "more" popup layouts (survey_pw_more and its item) to their binding classes.
 * Other layouts are left to the other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as "unknown layout".
   */
  private static final int LAYOUT_SURVEYPWMORE = 1;

  private static final int LAYOUT_SURVEYPWMOREITEM = 2;

  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(LayoutRes.survey_pw_more, LAYOUT_SURVEYPWMORE);
    layoutIds.put(LayoutRes.survey_pw_more_item, LAYOUT_SURVEYPWMOREITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Zero means the layout id is not in layoutIds, so the method falls through and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched, so it fails immediately rather
        // than returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SURVEYPWMORE: {
          // The tag must name this exact layout with the suffix 0; a tag naming any other layout
          // or variant throws below.
          if ("layout/survey_pw_more_0".equals(tag)) {
            return new SurveyPwMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for survey_pw_more is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYPWMOREITEM: {
          if ("layout/survey_pw_more_item_0".equals(tag)) {
            return new SurveyPwMoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for survey_pw_more_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root layouts are not mapped here; null leaves them to other mappers.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives 0, which is never a valid resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Only binding id 0, "_all", is known; SparseArray.get returns null for every other id.
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/survey_pw_more_0", LayoutRes.survey_pw_more);
      sKeys.put("layout/survey_pw_more_item_0", LayoutRes.survey_pw_more_item);
    }
  }
}
