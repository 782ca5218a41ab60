/*
 * A board that shows which positioning source is in use: a connected RTK device taken from
 * DeviceRegistry, or the phone's GPS when no device is connected. It listens on the event bus only
 * between onResume and onPause. Each CreationMarker event re-reads the selected device and redraws
 * the status views on the main thread. The host wires closeCallback and hideCallback to learn when
 * to close the board or that it went away. Tapping the device status opens ACS2StatusDialog, and
 * the help icon opens an explanatory dialog.
 */
package com.ralranix.agri.v4.land.common.ui.mapping

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.ralranix.agri.v4.land.common.ui.base.BehaviorBaseFragment
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import app.survey.device.Acs2
import app.survey.device.CreationMarker
import app.survey.device.DeviceRegistry
import app.survey.device.NetworkHelper.INSTANCE as NetworkHelper
import app.survey.device.SurveyPrecheck.VALIDATOR as SurveyPrecheck
import app.basecompat.dialog.DialogFactory2.instance as DialogFactory2
import app.resource.ids.ColorRes2
import app.resource.ids.LayoutRes
import app.resource.ids.ResourceIds
import app.resource.ids.StringRes
import app.resource.ids.ViewResourceIds
import app.core.EventBusHelper.instance as EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeLocationFragment : BehaviorBaseFragment() {
   /**
    * Invoked when the close button is tapped. The fragment does nothing else on close, so the host
    * has to remove or hide it.
    */
   var closeCallback: (() -> Unit)? = null
   /**
    * Invoked when the fragment becomes hidden and again when its view is destroyed, so the host
    * can receive it twice for one dismissal.
    */
   var hideCallback: (() -> Unit)? = null

   override fun getLayoutId(): Int = LayoutRes.survey_fragment_location_board

   override fun onDestroyView() {
      super.onDestroyView()
      this.hideCallback?.invoke()
   }

   override fun onHiddenChanged(hidden: Boolean) {
      super.onHiddenChanged(hidden)
      if (hidden) {
         this.hideCallback?.invoke()
      }
   }

   override fun onPause() {
      super.onPause()
      // Registration is paired with onResume, so events posted while paused are missed and the
      // board keeps its old status until the next CreationMarker arrives.
      EventBusHelper.unregister(this)
   }

   override fun onResume() {
      super.onResume()
      EventBusHelper.register(this)
   }

   /**
    * MAIN delivery keeps the view updates on the UI thread. The event's fields are never read; it
    * only triggers a redraw from DeviceRegistry.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   fun onUIUpdate(event: CreationMarker) {
      val selectedMachine = DeviceRegistry.selectedDevice
      // A null selection and a disconnected device both fall through to the GPS branch.
      if (selectedMachine != null && selectedMachine.isConnected()) {
         // The status block and the no-device tip are always
         // shown one at a time.
         this.requireView().findViewById<View>(ViewResourceIds.cl_device_status).setVisibility(View.VISIBLE)
         this.requireView().findViewById<View>(ViewResourceIds.tv_no_device_tip).setVisibility(View.GONE)
         this.updateRtkStatus(selectedMachine)
         this.requireView().findViewById<TextView>(ViewResourceIds.tv_rtk_name)
            .setText(selectedMachine.name)
      } else {
         // This branch leaves iv_rtk_signal, tv_rtk_name and tv_rtk_status_tip untouched, so they
         // keep the values set for the last connected device.
         this.requireView().findViewById<View>(ViewResourceIds.cl_device_status).setVisibility(View.GONE)
         this.requireView().findViewById<View>(ViewResourceIds.tv_no_device_tip).setVisibility(View.VISIBLE)
         this.requireView().findViewById<ImageView>(ViewResourceIds.iv_rtk_status)
            .setImageResource(ResourceIds.survey_icon_phone)
         this.requireView().findViewById<TextView>(ViewResourceIds.tv_rkt_status)
            .setText(StringRes.survey_str_use_gps_locating)
         this.requireView().findViewById<TextView>(ViewResourceIds.tv_rkt_status)
            .setTextColor(AppKit.kit.getColor(ColorRes2.survey_theme_1))
      }
   }

   override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
      this.requireView().findViewById<ImageView>(ViewResourceIds.iv_rtk_help)
         .setOnClickListener(View.OnClickListener { view: View? -> this.showRtkHelp(view) })
      this.requireView().findViewById<ConstraintLayout>(ViewResourceIds.cl_device_status)
         .setOnClickListener(View.OnClickListener { view: View? -> this.showAcsStatus(view) })
      this.requireView().findViewById<AppCompatImageButton>(ViewResourceIds.btn_close)
         .setOnClickListener(View.OnClickListener { view: View? -> this.onCloseClicked(view) })
      // Placeholder and error use the same drawable as the one loaded, so the avatar shows it
      // whether or not the load succeeds; optionalCircleCrop crops it to a circle.
      val requestOptions = RequestOptions().fitCenter().optionalCircleCrop()
         .placeholder(ResourceIds.survey_icon_acs_2).error(ResourceIds.survey_icon_acs_2)
         .priority(Priority.HIGH)
      Glide.with(this.requireActivity()).load(ResourceIds.survey_icon_acs_2)
         .apply(requestOptions).into(
            this.requireView().findViewById<ImageView>(ViewResourceIds.iv_rtk_user)
         )
   }

   override fun canCollapseOnHide(): Boolean {
      return false
   }

   private fun onCloseClicked(view: View?) {
      this.closeCallback?.invoke()
   }

   private fun showAcsStatus(view: View?) {
      // Each tap shows a new instance under this tag, and no check is made for one that is already
      // showing.
      ACS2StatusDialog().show(this.childFragmentManager, "ACS2StatusDialog")
   }

   private fun showRtkHelp(view: View?) {
      // The callback only dismisses the dialog, so it carries information and no action.
      DialogFactory2
         .createDefaultDialog(this.getString(StringRes.survey_str_use_rtk_desc))
         .withTitle(this.getString(StringRes.survey_str_rtk_device))
         .withOkTextId(0)
         .withOkText(this.getString(StringRes.survey_str_i_know))
         .withIconResId(0)
         .withCallback { dialog -> dialog.dismiss() }
         .show(this.childFragmentManager)
   }

   /**
    * The signal icon is set from the gateway phase whether or not RTK is fixed. The fix state then
    * picks between the online set (big ACS2 icon, green tip) and the GPS set (phone icon, yellow
    * tip).
    */
   private fun updateRtkStatus(ACS2: Acs2) {
      val mode = ACS2.getGatewayStatus()
      this.requireView().findViewById<ImageView>(ViewResourceIds.iv_rtk_signal)
         .setImageResource(NetworkHelper.signalIconRes(mode.phase))
      // Only a fix as judged by SurveyPrecheck counts as RTK in use, so a connected but unfixed
      // device shows the same phone icon and GPS text as having no device.
      if (SurveyPrecheck.isRtkFixed(ACS2)) {
         this.requireView().findViewById<ImageView>(ViewResourceIds.iv_rtk_status)
            .setImageResource(ResourceIds.survey_icon_big_acs2_online)
         this.requireView().findViewById<TextView>(ViewResourceIds.tv_rkt_status)
            .setText(this.getString(StringRes.survey_str_using_rtk))
         // The status text gets the same theme colour in both branches and in the no-device case;
         // only its text and the icon change.
         this.requireView().findViewById<TextView>(ViewResourceIds.tv_rkt_status)
            .setTextColor(AppKit.kit.getColor(ColorRes2.survey_theme_1))
         this.requireView().findViewById<TextView>(ViewResourceIds.tv_rtk_status_tip)
            .setText(this.getString(StringRes.survey_str_rtk_online))
         this.requireView().findViewById<TextView>(ViewResourceIds.tv_rtk_status_tip)
            .setBackgroundResource(ResourceIds.survey_shape_green_corners_4dp)
      } else {
         this.requireView().findViewById<ImageView>(ViewResourceIds.iv_rtk_status)
            .setImageResource(ResourceIds.survey_icon_phone)
         this.requireView().findViewById<TextView>(ViewResourceIds.tv_rkt_status)
            .setText(StringRes.survey_str_use_gps_locating)
         this.requireView().findViewById<TextView>(ViewResourceIds.tv_rkt_status)
            .setTextColor(AppKit.kit.getColor(ColorRes2.survey_theme_1))
         this.requireView().findViewById<TextView>(ViewResourceIds.tv_rtk_status_tip)
            .setText(StringRes.survey_str_enter_rtk_status)
         this.requireView().findViewById<TextView>(ViewResourceIds.tv_rtk_status_tip)
            .setBackgroundResource(ResourceIds.survey_shape_yellow_corners_4dp)
      }
   }
}
