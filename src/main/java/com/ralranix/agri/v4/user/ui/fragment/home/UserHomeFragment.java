/*
 * Drives the user home screen: it shows the masked phone number, name, avatar, team or personal
 * identity and totals of worked area and time, and it routes taps to the user info, coupon, record
 * and settings screens. Views are found through getView() each time they are used rather than kept
 * in fields. initView wires the click handlers, onViewVisible refreshes the profile and team parts
 * from the session store, and onResume asks the view model for record totals. Screens outside this
 * module are reached through RouteRegistry by a route string, and a route that is not registered
 * yields a null intent.
 */
package com.ralranix.agri.v4.user.ui.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralranix.account.data.MyTeamBean;
import com.ralranix.agri.v4.user.base.UserBaseFragment;
import com.ralranix.agri.v4.user.ui.activity.setting.UserSettingActivity;
import com.ralranix.agri.v4.user.ui.activity.userinfo.UserInfoActivity;
import com.ralranix.agri.v4.user.ui.fragment.home.viewmodel.UserHomeViewModel;
import com.ralranix.agri.v4.user.ui.fragment.team.TUtislKt;

import app.account.session.SessionManager2;
import app.shared.feature.user.module.DrawableIds;
import app.res3.LayoutIds;
import app.res3.StringResources;
import app.res3.ViewIds;
import app.network.callback.ResultCallback;
import app.ui.resources.config.RouteRegistry;
import app.util4.PhoneNumberMasker;
import app.util4.TimeFormatter2;
import app.shared.feature.user.module.util.image.ImageLoader;
import app.core.contract.MessageSink;

import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.ToastUtils;

public final class UserHomeFragment extends UserBaseFragment<UserHomeViewModel> {
   public boolean isResumed;

   /**
    * The static jump helpers take the fragment as their first argument so that initView's click
    * lambdas can call them.
    */
   public static final void jumpToUserInfo(UserHomeFragment fragment, View view) {
      fragment.startActivity(new Intent(fragment.getActivity(), UserInfoActivity.class));
   }

   public static final void jumpToCoupons(UserHomeFragment fragment, View view) {
      RouteRegistry routeRegistry = RouteRegistry.INSTANCE;
      Context context = fragment.requireContext();
      Intent intent = routeRegistry.createIntent(context, "com.ralranix.v4.operation.coupon");
      // When the coupon route is missing, a short toast says it is not configured and no activity
      // is started.
      if (intent == null) {
         MessageSink kit = fragment.getKit();
         String message = fragment.getString(StringResources.user_not_configured);
         kit.showShortToast(message);
         return;
      }
      fragment.startActivity(intent);
   }

   public static final void jumpToRecords(UserHomeFragment fragment, View view) {
      // The selection is read from the session on every tap, so the record screen always follows
      // the current team or personal choice.
      if (fragment.isTeamSelected()) {
         fragment.startTeamRecordActivity();
      } else {
         fragment.startMissionRecordActivity();
      }
   }

   /**
    * Tapping the team name item only shows a long coming-soon toast.
    */
   public static final void showComingSoon(UserHomeFragment fragment, View view) {
      MessageSink kit = fragment.getKit();
      String message = fragment.getString(StringResources.user_coming_soon);
      kit.showLongToast(message);
   }

   public static final void jumpToSettings(UserHomeFragment fragment, View view) {
      fragment.startActivity(new Intent(fragment.requireActivity(), UserSettingActivity.class));
   }

   public final void startMissionRecordActivity() {
      RouteRegistry routeRegistry = RouteRegistry.INSTANCE;
      Context context = this.requireContext();
      Intent intent = routeRegistry.createIntent(context, "com.ralranix.v4.operation.mission.record");
      // Unlike the coupon case, a missing route here does nothing and shows no message.
      if (intent == null) {
         return;
      }
      intent.putExtra("RECORDS_TYPE", 0);
      this.startActivity(intent);
   }

   public final void startTeamRecordActivity() {
      RouteRegistry routeRegistry = RouteRegistry.INSTANCE;
      Context context = this.requireContext();
      Intent intent = routeRegistry.createIntent(context, "com.ralranix.agri.v4.team.records.main");
      // A missing route returns silently, and no extras are added for the team record screen.
      if (intent == null) {
         return;
      }
      this.startActivity(intent);
   }

   /**
    * Reads the session user several times and sets the record label and the identity line to match
    * team or personal mode.
    */
   public final void updateTeamUi() {
      SessionManager2.Companion session = SessionManager2.Companion;
      MyTeamBean team = session.getSessionStore().getUser().getTeam();
      View root = this.getView();
      View statusView = root == null ? null : root.findViewById(ViewIds.tv_user_status);
      // The status label is visible only when the session user is a team leader, whichever mode is
      // active.
      statusView.setVisibility(session.getSessionStore().getUser().isTeamLeader() ? View.VISIBLE : View.GONE);
      View identityView = null;
      // In team mode, the identity line shows the team's name with the green team icon and is made
      // visible.
      if (session.getSessionStore().getUser().isSelectTeam()) {
         root = this.getView();
         ((TextView)(root == null ? null : root.findViewById(ViewIds.record_tv)))
                 .setText(this.getString(StringResources.user_team_wordk_record));
         root = this.getView();
         ((TextView)(root == null ? null : root.findViewById(ViewIds.tv_user_identity))).setText(team.getName());
         root = this.getView();
         ((TextView)(root == null ? null : root.findViewById(ViewIds.tv_user_identity)))
                 .setCompoundDrawablesRelativeWithIntrinsicBounds(TUtislKt.getDrawable(DrawableIds.user_svg_team_icon_green),
                 null, null, null);
         root = this.getView();
         if (root != null) {
            identityView = root.findViewById(ViewIds.tv_user_identity);
         }
         identityView.setVisibility(View.VISIBLE);
      } else {
         // In personal mode, the record label switches to personal work, and the identity line
         // gets the myself text and the personal icon.
         root = this.getView();
         ((TextView)(root == null ? null : root.findViewById(ViewIds.record_tv)))
                 .setText(this.getString(StringResources.user_persional_wordk_record));
         root = this.getView();
         ((TextView)(root == null ? null : root.findViewById(ViewIds.tv_user_identity)))
                 .setText(this.getString(StringResources.user_myself));
         root = this.getView();
         ((TextView)(root == null ? null : root.findViewById(ViewIds.tv_user_identity)))
                 .setCompoundDrawablesRelativeWithIntrinsicBounds(TUtislKt.getDrawable(DrawableIds.user_svg_personal_icon_green),
                 null, null, null);
         root = this.getView();
         if (root != null) {
            identityView = root.findViewById(ViewIds.tv_user_identity);
         }
         // The text and icon set just above stay hidden in personal mode.
         identityView.setVisibility(View.GONE);
      }
   }

   @Override
   public int getLayoutId() {
      return LayoutIds.user_fragment_home;
   }

   @Override
   public void initData() {
      // The base setup runs first, then the loading data, then the extra data.
      super.initData();
      this.initLoadingData();
      this.initExtraData();
   }

   @Override
   public void initView(View view) {
      super.initView(view);
      // The mobile number is read from the session only here, while the name and team parts are
      // refreshed in onViewVisible.
      View root = this.getView();
      ((TextView)(root == null ? null : root.findViewById(ViewIds.user_phone_number)))
              .setText(PhoneNumberMasker.instance.maskPhoneNumber(SessionManager2.Companion.getSessionStore().getUser().getMobile(), 1));
      root = this.getView();
      ((ConstraintLayout)(root == null ? null : root.findViewById(ViewIds.user_info_item)))
              .setOnClickListener(it -> jumpToUserInfo(this, it));
      root = this.getView();
      ((ConstraintLayout)(root == null ? null : root.findViewById(ViewIds.user_item_coupon)))
              .setOnClickListener(it -> jumpToCoupons(this, it));
      root = this.getView();
      ((ConstraintLayout)(root == null ? null : root.findViewById(ViewIds.user_record_item)))
              .setOnClickListener(it -> jumpToRecords(this, it));
      root = this.getView();
      ((ConstraintLayout)(root == null ? null : root.findViewById(ViewIds.team_name_item)))
              .setOnClickListener(it -> showComingSoon(this, it));
      root = this.getView();
      ((ConstraintLayout)(root == null ? null : root.findViewById(ViewIds.team_info_item)))
              .setOnClickListener(it -> jumpToSettings(this, it));
   }

   @Override
   public void onPause() {
      super.onPause();
      // Together with onResume, this keeps isResumed true only between onResume and onPause.
      this.isResumed = false;
   }

   @Override
   public void onResume() {
      super.onResume();
      this.isResumed = true;
      // With no view model, the totals are not loaded and the labels keep their previous text.
      UserHomeViewModel viewModel = this.getMViewModel();
      if (viewModel != null) {
         // The totals are requested on every resume, so they refresh whenever the screen returns
         // to the foreground.
         viewModel.loadTotalRecords(new ResultCallback<UserHomeViewModel.RecordTotal>() {
            @Override
            public void onResult(UserHomeViewModel.RecordTotal data) {
               // The callback can arrive after the fragment has been detached. getString would
               // then throw IllegalStateException, so the result is dropped.
               if (!UserHomeFragment.this.isAdded()) {
                  return;
               }
               View root = UserHomeFragment.this.getView();
               // 667 square metres make one mu
               ((TextView)(root == null ? null : root.findViewById(ViewIds.work_total_area_tv)))
                       .setText(UserHomeFragment.this.getString(StringResources.user_area_mu, NumberUtils.format(data.getAreaSize() / 667, 1)));
               root = UserHomeFragment.this.getView();
               ((TextView)(root != null ? root.findViewById(ViewIds.work_total_hour_tv) : null))
                       .setText(String.valueOf(TimeFormatter2.instance.formatWorkTime(data.getWorkTime())));
            }

            @Override
            public void onError(int code, String errorMsg) {
               // The same attachment check runs before building the toast text, which embeds the
               // server's error message.
               if (!UserHomeFragment.this.isAdded()) {
                  return;
               }
               ToastUtils.showShort(UserHomeFragment.this.getString(StringResources.user_get_record_fail, errorMsg));
            }
         });
      }
   }

   @Override
   public void onViewVisible() {
      super.onViewVisible();
      // This returns early when the fragment is not attached, because requireContext below would
      // throw.
      if (!this.isAdded()) {
         return;
      }
      View root = this.getView();
      ((TextView)(root == null ? null : root.findViewById(ViewIds.user_name)))
              .setText(SessionManager2.Companion.getSessionStore().getUser().getName());
      ImageLoader imageLoader = ImageLoader.INSTANCE;
      Context context = this.requireContext();
      View headImage = null;
      root = this.getView();
      if (root != null) {
         headImage = root.findViewById(ViewIds.user_head_image);
      }
      // headImage stays null if the root view is missing. The image itself is chosen inside
      // ImageLoader; only the context and the target view are passed in.
      imageLoader.loadImage(context, (ImageView)headImage);
      // Running this last refreshes the team part each time the view becomes visible, after the
      // name and avatar.
      this.updateTeamUi();
   }

   public final boolean isTeamSelected() {
      // Reads the session every time, with no cached value.
      return SessionManager2.Companion.getSessionStore().getUser().isSelectTeam();
   }

   public void _$_clearFindViewByIdCache() {
   }

   @Override
   public Class<UserHomeViewModel> providerVMClass() {
      // Supplies UserHomeViewModel as the view model type this fragment is parameterised with.
      return UserHomeViewModel.class;
   }

   public final void initExtraData() {
   }
}
