/*
 * Maps the six data-binding layouts listed here to their binding classes. getDataBinder takes a
 * layout resource id and turns it into a local constant from 1 to 6 through layoutIds. It then
 * checks the root view's tag against the expected "layout/<name>_0" string and builds the matching
 * binding. getLayoutId goes the other way, from tag string to layout id, and convertBrIdToString
 * names binding variable ids. collectDependencies supplies the base adapters mapper to be used
 * alongside this one.
 */
package com.ralranix.auth.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralranix.auth.ui.databinding.AuthFragmentForgetPasswordBindingImpl;
import com.ralranix.auth.ui.databinding.AuthFragmentInputVerifyCodeBindingImpl;
import com.ralranix.auth.ui.databinding.AuthFragmentLoginBindingImpl;
import com.ralranix.auth.ui.databinding.AuthFragmentPasswordSettingBindingImpl;
import com.ralranix.auth.ui.databinding.AuthFragmentReLoginBindingImpl;
import com.ralranix.auth.ui.databinding.AuthFragmentResetPasswordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of these.
   */
  private static final int LAYOUT_AUTHFRAGMENTFORGETPASSWORD = 1;

  private static final int LAYOUT_AUTHFRAGMENTINPUTVERIFYCODE = 2;

  private static final int LAYOUT_AUTHFRAGMENTLOGIN = 3;

  private static final int LAYOUT_AUTHFRAGMENTPASSWORDSETTING = 4;

  private static final int LAYOUT_AUTHFRAGMENTRELOGIN = 5;

  private static final int LAYOUT_AUTHFRAGMENTRESETPASSWORD = 6;

  /**
   * Maps a layout resource id to a local constant. Each layout added here needs a matching case in
   * getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    layoutIds.put(app.lib.auth.res.LayoutIds.auth_fragment_forget_password, LAYOUT_AUTHFRAGMENTFORGETPASSWORD);
    layoutIds.put(app.lib.auth.res.LayoutIds.auth_fragment_input_verify_code, LAYOUT_AUTHFRAGMENTINPUTVERIFYCODE);
    layoutIds.put(app.lib.auth.res.LayoutIds.auth_fragment_login, LAYOUT_AUTHFRAGMENTLOGIN);
    layoutIds.put(app.lib.auth.res.LayoutIds.auth_fragment_password_setting, LAYOUT_AUTHFRAGMENTPASSWORDSETTING);
    layoutIds.put(app.lib.auth.res.LayoutIds.auth_fragment_re_login, LAYOUT_AUTHFRAGMENTRELOGIN);
    layoutIds.put(app.lib.auth.res.LayoutIds.auth_fragment_reset_password, LAYOUT_AUTHFRAGMENTRESETPASSWORD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id outside the table this gives 0, the check below fails and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be checked, so it throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_AUTHFRAGMENTFORGETPASSWORD: {
          // Each case requires the exact tag string; any other tag throws IllegalArgumentException
          // quoting the tag it received, so a login root tagged "layout/auth_fragment_login_1"
          // fails in its case.
          if ("layout/auth_fragment_forget_password_0".equals(tag)) {
            return new AuthFragmentForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auth_fragment_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHFRAGMENTINPUTVERIFYCODE: {
          if ("layout/auth_fragment_input_verify_code_0".equals(tag)) {
            return new AuthFragmentInputVerifyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auth_fragment_input_verify_code is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHFRAGMENTLOGIN: {
          if ("layout/auth_fragment_login_0".equals(tag)) {
            return new AuthFragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auth_fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHFRAGMENTPASSWORDSETTING: {
          if ("layout/auth_fragment_password_setting_0".equals(tag)) {
            return new AuthFragmentPasswordSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auth_fragment_password_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHFRAGMENTRELOGIN: {
          if ("layout/auth_fragment_re_login_0".equals(tag)) {
            return new AuthFragmentReLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auth_fragment_re_login is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHFRAGMENTRESETPASSWORD: {
          if ("layout/auth_fragment_reset_password_0".equals(tag)) {
            return new AuthFragmentResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auth_fragment_reset_password is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Variant for several root views: a null or empty array returns null, and only the first
    // view's tag is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case here, so a known layout with a tagged first view falls through to
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, the same "no layout" value that layoutIds uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id that is not in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Binding variable ids: 0 is the "_all" entry and 1 is the "vm" variable.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Maps a tag to its layout id. The keys are the same strings getDataBinder compares against,
     * so the two must change together.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/auth_fragment_forget_password_0", app.lib.auth.res.LayoutIds.auth_fragment_forget_password);
      sKeys.put("layout/auth_fragment_input_verify_code_0", app.lib.auth.res.LayoutIds.auth_fragment_input_verify_code);
      sKeys.put("layout/auth_fragment_login_0", app.lib.auth.res.LayoutIds.auth_fragment_login);
      sKeys.put("layout/auth_fragment_password_setting_0", app.lib.auth.res.LayoutIds.auth_fragment_password_setting);
      sKeys.put("layout/auth_fragment_re_login_0", app.lib.auth.res.LayoutIds.auth_fragment_re_login);
      sKeys.put("layout/auth_fragment_reset_password_0", app.lib.auth.res.LayoutIds.auth_fragment_reset_password);
    }
  }
}
