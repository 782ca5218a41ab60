/*
 * Shows the outcome of a traffic purchase for the order serial passed in the "ORDER_SN" argument.
 * initData checks that serial and either leaves the screen or calls loadOrder. loadOrder asks the
 * view model for the order detail and redraws the result image, status text, button label and
 * optional remark. The loaded order is kept in orderItem, so the single result button can either
 * close the activity (status 0) or fetch the order again.
 */
package com.ralranix.agri.v4.traffic.ui.fragment.traffic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.FragmentKt;

import com.ralranix.agri.v4.traffic.base.TrafficBaseFragment;
import com.ralranix.agri.v4.traffic.network.bean.traffic.TrafficOrderItemBean;
import com.ralranix.agri.v4.traffic.ui.fragment.traffic.viewmodel.TrafficBuyResultViewModel;
import com.ralranix.agri.v4.traffic.widget.topbar.TrafficTopBar;

import app.res2.DrawableIds;
import app.agri.module.traffic.core.LayoutIds;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.traffic.callback.ResultCallback;
import app.util3.StatusText;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TrafficBuyResultFragment extends TrafficBaseFragment<TrafficBuyResultViewModel> {
    /**
     * Holds no state; the constructor that takes a DefaultConstructorMarker only delegates to the
     * no-argument one.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Order serial read from the arguments; it must be non-empty before loadOrder runs.
     */
    public String orderSn;
    /**
     * Last order returned by loadOrder; it stays null until a load succeeds and keeps its old
     * value when a load fails.
     */
    public TrafficOrderItemBean orderItem;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.traffic_fragment_traffic_buy_result;
    }

    @Override
    public void initData() {
        super.initData();
        initLoadingData();
        if (getArguments() != null) {
            // The current field value is the default, so a missing "ORDER_SN" key keeps whatever
            // orderSn already held.
            this.orderSn = requireArguments().getString("ORDER_SN", this.orderSn);
        }
        // A null or empty serial shows a toast and pops the navigation stack, so loadOrder is
        // reached only with a non-empty serial.
        if (this.orderSn == null || this.orderSn.length() == 0) {
            ToastUtils.showShort(getUiHelper().getString(StringIds.traffic_load_fail));
            FragmentKt.findNavController(this).popBackStack();
        } else {
            loadOrder();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ((TrafficTopBar) getView().findViewById(ViewIds.traffic_result_top_bar)).setLeftClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                TrafficBuyResultFragment.onTopBarLeftClick(TrafficBuyResultFragment.this, view2);
            }
        });
        ((TextView) getView().findViewById(ViewIds.result_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                TrafficBuyResultFragment.onResultButtonClick(TrafficBuyResultFragment.this, view2);
            }
        });
    }

    /**
     * The back arrow finishes the hosting activity rather than popping this destination.
     */
    public static final void onTopBarLeftClick(TrafficBuyResultFragment this$0, View view) {
        FragmentActivity requireActivity = this$0.requireActivity();
        requireActivity.finish();
    }

    // A successful order closes the screen; otherwise the order state is fetched again.
    public static final void onResultButtonClick(TrafficBuyResultFragment this$0, View view) {
        TrafficOrderItemBean trafficOrderItemBean = this$0.orderItem;
        // With no order loaded yet, for example after a failed request, the tap falls through to a
        // reload.
        if (trafficOrderItemBean != null) {
            Intrinsics.checkNotNull(trafficOrderItemBean);
            if (trafficOrderItemBean.getStatus() == 0) {
                FragmentActivity requireActivity = this$0.requireActivity();
                requireActivity.finish();
                return;
            }
        }
        this$0.loadOrder();
    }

    /**
     * Does nothing when the base class has no view model; otherwise the callback below updates the
     * views once the order detail arrives.
     */
    public final void loadOrder() {
        TrafficBuyResultViewModel viewModel = getViewModel();
        if (viewModel == null) {
            return;
        }
        String orderSn = this.orderSn;
        // initData has already left the screen for a null or empty serial, so this check holds on
        // every path that reaches here.
        Intrinsics.checkNotNull(orderSn);
        viewModel.getOrderDetail(orderSn, new ResultCallback<TrafficOrderItemBean>() {
            @Override
            public void onResult(TrafficOrderItemBean data) {
                TrafficBuyResultFragment.this.orderItem = data;
                // Visibility for the remark view: 8 is View.GONE and 0 is View.VISIBLE, and it
                // starts hidden.
                int i = 8;
                // Status 0 gets the "done" label and success image; any other status gets the
                // "check" label and failed image, and the button then reloads.
                if (data.getStatus() == 0) {
                    ((TextView) TrafficBuyResultFragment.this.getView().findViewById(ViewIds.result_btn)).setText(TrafficBuyResultFragment.this.getUiHelper().getString(StringIds.traffic_done));
                    ((ImageView) TrafficBuyResultFragment.this.getView().findViewById(ViewIds.result_image)).setImageResource(DrawableIds.traffic_ic_traffic_buy_success);
                } else {
                    ((TextView) TrafficBuyResultFragment.this.getView().findViewById(ViewIds.result_btn)).setText(TrafficBuyResultFragment.this.getUiHelper().getString(StringIds.traffic_check));
                    ((ImageView) TrafficBuyResultFragment.this.getView().findViewById(ViewIds.result_image)).setImageResource(DrawableIds.traffic_ic_traffic_buy_failed);
                }
                ((TextView) TrafficBuyResultFragment.this.getView().findViewById(ViewIds.result_tv)).setText(StatusText.INSTANCE.getOrderStatusText(data.getStatus()));
                // Fall back to the first detail's remark when the order has none.
                CharSequence detail = data.getRemark();
                // Example: order remark "" with a first detail remark "paid" shows "paid"; if both
                // are empty the view is hidden.
                if (detail.length() == 0 && (!data.getDetail().isEmpty())) {
                    detail = data.getDetail().get(0).getRemark();
                }
                if (detail.length() > 0) {
                    i = 0;
                }
                if (i == 0) {
                    TrafficBuyResultFragment.this.getView().findViewById(ViewIds.result_detail_tv).setVisibility(0);
                    ((TextView) TrafficBuyResultFragment.this.getView().findViewById(ViewIds.result_detail_tv)).setText(detail);
                    return;
                }
                // Reached only when neither the order nor its first detail has a remark.
                TrafficBuyResultFragment.this.getView().findViewById(ViewIds.result_detail_tv).setVisibility(8);
            }

            @Override
            public void onError(int i, String errorMsg) {
                // The server message is put into the failure string; orderItem and the views keep
                // their previous state.
                ToastUtils.showShort(TrafficBuyResultFragment.this.getUiHelper().getFormattedString(StringIds.traffic_my_order_fail, errorMsg));
            }
        });
    }

    @Override
    public Class<TrafficBuyResultViewModel> providerVMClass() {
        // The base fragment uses this class to supply getViewModel.
        return TrafficBuyResultViewModel.class;
    }
}
