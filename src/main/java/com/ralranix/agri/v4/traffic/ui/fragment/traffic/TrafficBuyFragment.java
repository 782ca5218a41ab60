/*
 * Lets the user buy a traffic package for one device and pay for it through WeChat. initView reads
 * the device id and serial from the host activity's intent, registers the WeChat API and wires the
 * top bar, the horizontal product list and the pay button. initData loads the device's remaining
 * traffic and the product list, fetching an IoT session first when the shared user holder has no
 * device id. Tapping a product stores it and shows its price in the bottom bar; paying orders it,
 * keeps the returned pay info and sends a pay request to WeChat, whose result comes back through a
 * shared LiveData observed here.
 */
package com.ralranix.agri.v4.traffic.ui.fragment.traffic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.ralranix.agri.v4.traffic.base.TrafficBaseFragment;
import com.ralranix.agri.v4.traffic.network.bean.device.DeviceTrafficBean;
import com.ralranix.agri.v4.traffic.network.bean.traffic.ProductItem;
import com.ralranix.agri.v4.traffic.network.bean.traffic.TrafficProductList;
import com.ralranix.agri.v4.traffic.network.bean.traffic.TrafficWxOrderBody;
import com.ralranix.agri.v4.traffic.network.bean.traffic.WxPayInfo;
import com.ralranix.agri.v4.traffic.ui.fragment.traffic.adapter.TrafficProductAdapter;
import com.ralranix.agri.v4.traffic.ui.fragment.traffic.viewmodel.TrafficBuyViewModel;
import com.ralranix.agri.v4.traffic.widget.EmptyDataView;
import com.ralranix.agri.v4.traffic.widget.topbar.TrafficTopBar;
import com.ralranix.support.basecompat.app.adapter.decoration.ItemSpaceDecoration;
import com.ralranix.tencent.sdk.WXPayStatus;

import com.vendor.agri.v4.traffic.LayoutIds;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.traffic.res.callback.ValueCallback2;
import app.traffic.core.UserHolder;
import app.result.Timestamps;
import app.traffic.callback.ResultCallback;
import app.util3.DensityUtils;
import app.util3.SizeFormatter;
import app.ui.helper.ContextResources;
import com.ralranix.tencent.sdk.WxApiHolder;
import com.ralranix.tencent.sdk.WxPayResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.ToastUtils;

public final class TrafficBuyFragment extends TrafficBaseFragment<TrafficBuyViewModel> {

    /**
     * Both stay empty until initView copies the intent extras into them; deviceSn is the key for
     * the traffic query in loadDeviceTraffic.
     */
    public String deviceId = "";
    public String deviceSn = "";
    /**
     * One adapter serves the fragment's whole life: initView attaches it to the list and listens
     * for clicks, and reloadProducts feeds it items.
     */
    public final TrafficProductAdapter adapter = new TrafficProductAdapter();

    /**
     * Null until a product is tapped; while null, updateBottomBar hides the price bar and
     * payWithWeChat returns without ordering.
     */
    public ProductItem selectedProduct;
    /**
     * Set from the order response in payWithWeChat and read in onPayResult for the order serial;
     * if it is still null when success arrives, no navigation happens.
     */
    public WxPayInfo payInfo;

    @Override
    public int getLayoutId() {
        return LayoutIds.traffic_fragment_device_traffic_buy;
    }

    /**
     * Starts the data loads, sets the bottom bar's initial state and begins listening for WeChat
     * pay results.
     */
    @Override
    public void initData() {
        super.initData();
        initLoadingData();
        // With no device id in the shared holder, an IoT session is loaded first and only its
        // success starts the traffic and product requests; on failure the error text is toasted
        // and nothing else loads.
        if ((UserHolder.INSTANCE.getDeviceId().length() == 0)) {
            TrafficBuyViewModel viewModel1 = getViewModel();
            if (viewModel1 != null) {
                viewModel1.loadIotSession(new ResultCallback<String>() {
                    @Override
                    public void onResult(String data) {
                        loadDeviceTraffic();
                        reloadProducts();
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtils.showShort(getUiHelper().getFormattedString(StringIds.traffic_fetch_fail, errorMsg));
                    }
                });
            }
        } else {
            // loadDeviceTraffic itself reloads the products once it gets a rate, so this branch
            // needs no separate product request.
            loadDeviceTraffic();
        }
        // On first load no product is selected yet, so this hides the bottom bar until the user
        // picks one.
        updateBottomBar();
        // Registered here so a result WeChat reports while this view is alive reaches onPayResult.
        observePayStatus();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        Activity activity = getActivity();
        Intent intent;
        String stringExtra;
        // Each extra falls back to an empty string when the activity, its intent or the extra
        // itself is missing.
        String deviceId = (activity == null || (intent = activity.getIntent()) == null || (stringExtra = intent.getStringExtra("device_id")) == null) ? "" : stringExtra;
        Activity activity2 = getActivity();
        Intent intent2;
        String stringExtra2;
        String dev = "";
        dev = (activity2 == null || (intent2 = activity2.getIntent()) == null || (stringExtra2 = intent2.getStringExtra("device_sn")) == null) ? "" : stringExtra2;
        // A missing id or serial toasts a load failure and finishes the host activity, yet the
        // setup below still runs and stores the empty values.
        if (deviceId.length() == 0 || dev.length() == 0) {
            getKit().showShortToast(getUiHelper().getString(StringIds.traffic_load_fail));
            Activity activity4 = getActivity();
            if (activity4 != null) {
                activity4.finish();
            }
        }
        this.deviceId = deviceId;
        this.deviceSn = dev;
        // The WeChat API is registered and initialised before the pay button is wired, so a tap
        // can send a request straight away.
        WxApiHolder wxApiHolder = WxApiHolder.INSTANCE;
        wxApiHolder.registerApp("YOUR_WECHAT_APP_ID");
        Context requireContext = requireContext();
        wxApiHolder.getApi(requireContext).init();
        View view1 = getView();
        ((TrafficTopBar) (view1 == null ? null : view1.findViewById(ViewIds.traffic_buy_top_bar))).setLeftClickListener(view2 -> TrafficBuyFragment.closeActivity(this, view2));
        View view2 = getView();
        ((RecyclerView) (view2 == null ? null : view2.findViewById(ViewIds.product_rv))).setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
        View view3 = getView();
        ((RecyclerView) (view3 == null ? null : view3.findViewById(ViewIds.product_rv))).addItemDecoration(new ItemSpaceDecoration(DensityUtils.INSTANCE.dpToPx(4)));
        View view4 = getView();
        ((RecyclerView) (view4 == null ? null : view4.findViewById(ViewIds.product_rv))).setAdapter(this.adapter);
        // A tap records the chosen item and refreshes the bottom bar so the price matches the new
        // selection.
        this.adapter.setItemClickListener(new ValueCallback2<ProductItem>() {
            @Override
            public void onResult(ProductItem item, int position) {
                selectedProduct = item;
                updateBottomBar();
            }
        });
        // The pay button passes the id read from the intent above, the same value just stored in
        // this.deviceId.
        View view5 = getView();
        ((FrameLayout) (view5 == null ? null : view5.findViewById(ViewIds.we_chat_pay_btn))).setOnClickListener(v -> TrafficBuyFragment.payWithWeChat(this, deviceId, v));
    }

    /**
     * Requests the product list and switches between the list and the empty view depending on
     * whether any items came back.
     */
    public final void reloadProducts() {
        TrafficBuyViewModel viewModel1 = getViewModel();
        if (viewModel1 != null) {
            viewModel1.getProductsList(null, new ResultCallback<TrafficProductList>() {
                @Override
                public void onResult(TrafficProductList data) {
                    // A null or empty item list hides the list container and shows the empty view,
                    // and the adapter keeps whatever items it had before.
                    if (data.getItems() == null || data.getItems().isEmpty()) {
                        View view = getView();
                        ((LinearLayout) (view == null ? null : view.findViewById(ViewIds.data_list_layout))).setVisibility(View.GONE);
                        View view1 = getView();
                        ((EmptyDataView) (view1 == null ? null : view1.findViewById(ViewIds.empty_view))).setVisibility(View.VISIBLE);
                        return;
                    }
                    // Otherwise the list is shown, the empty view hidden, and the new items
                    // replace the adapter's data.
                    View view2 = getView();
                    ((LinearLayout) (view2 == null ? null : view2.findViewById(ViewIds.data_list_layout))).setVisibility(View.VISIBLE);
                    View view3 = getView();
                    ((EmptyDataView) (view3 == null ? null : view3.findViewById(ViewIds.empty_view))).setVisibility(View.GONE);
                    adapter.setData(data.getItems());
                }

                @Override
                public void onError(int code, String errorMsg) {
                    // A failed request only toasts the reason; the views stay as they were.
                    ToastUtils.showShort(getUiHelper().getFormattedString(StringIds.traffic_fetch_fail, errorMsg));
                }
            });
        }
    }

    /**
     * Shows the bottom bar with the selected product's price, or hides it when nothing is
     * selected.
     */
    public final void updateBottomBar() {
        View view;
        if (selectedProduct == null) {
            View view2 = getView();
            view = view2 != null ? view2.findViewById(ViewIds.buy_bottom_layout) : null;
            ((LinearLayout) view).setVisibility(View.GONE);
            return;
        }
        View view3 = getView();
        ((LinearLayout) (view3 == null ? null : view3.findViewById(ViewIds.buy_bottom_layout))).setVisibility(View.VISIBLE);
        View view4 = getView();
        TextView textView = (TextView) (view4 ==null ? null : view4.findViewById(ViewIds.product_price_tv));
        ContextResources uiHelper = getUiHelper();
        int traffic_union_total = StringIds.traffic_union_total;
        // The money value is formatted with two fraction digits before it goes into the
        // total-price string.
        String format = NumberUtils.format(selectedProduct.getMoney(), 2);
        textView.setText(uiHelper.getFormattedString(traffic_union_total, format));
    }

    /**
     * Static so the pay button's lambda can pass the fragment in; it orders the selected product
     * and hands the signed result to WeChat.
     */
    public static final void payWithWeChat(final TrafficBuyFragment trafficBuyFragment, String deviceId, View view) {
        // Without a selection there is nothing to order, so the tap is ignored.
        if (trafficBuyFragment.selectedProduct == null) {
            return;
        }
        TrafficBuyViewModel viewModel1 = trafficBuyFragment.getViewModel();
        if (viewModel1 != null) {
            ProductItem productItem = trafficBuyFragment.selectedProduct;
            int id = productItem.getId();
            String appId = WxApiHolder.INSTANCE.getAppId();
            // The device id sent with the order gets an "A" prefix, so id 123 is sent as A123.
            String orderDeviceId = "A" + deviceId;
            // count 1 and trade type APP are the defaults
            viewModel1.getWxPayInfo(new TrafficWxOrderBody(id, 1, "APP", appId, orderDeviceId), new ResultCallback<WxPayInfo>() {
                @Override
                public void onResult(WxPayInfo data) {
                    LogUtils.i("data " + data);
                    // Kept so onPayResult can read the order serial once WeChat reports success.
                    trafficBuyFragment.payInfo = data;
                    PayReq req;
                    // The pay request is built from the server-signed order fields plus the
                    // registered app id; the package value is the fixed string the WeChat app-pay
                    // API expects.
                    req = new PayReq();
                    WxApiHolder api1 = WxApiHolder.INSTANCE;
                    req.appId = api1.getAppId();
                    req.partnerId = data.getPartnerid();
                    req.prepayId = data.getPrepayid();
                    req.nonceStr = data.getNoncestr();
                    req.timeStamp = data.getTimestamp();
                    req.packageValue = "Sign=WXPay";
                    req.sign = data.getSign();
                    Context requireContext = trafficBuyFragment.requireContext();
                    // Sending only launches WeChat; the outcome comes back later through the
                    // pay-result LiveData, not through this callback.
                    api1.getApi(requireContext).sendPayReq(req);
                }

                @Override
                public void onError(int errorCode, String reason) {
                    // Order creation failures toast the reason and leave payInfo unchanged.
                    ToastUtils.showShort(trafficBuyFragment.getUiHelper().getFormattedString(StringIds.traffic_buy_fail, reason));
                }
            });
        }
    }

    /**
     * Fetches traffic for deviceSn, stores the figures in the shared user holder, shows the
     * remaining amount and then loads products.
     */
    public final void loadDeviceTraffic() {
        TrafficBuyViewModel viewModel1 = getViewModel();
        if (viewModel1 != null) {
            viewModel1.getDeviceTrafficInfoBySn(deviceSn, new ResultCallback<DeviceTrafficBean>() {
                @Override
                public void onResult(DeviceTrafficBean data) {
                    // A response without a rate counts as a failure and toasts the fetch-failed
                    // text with an empty reason.
                    DeviceTrafficBean.Rate rate = data.getRate();
                    if (rate != null) {
                        // A fresh Timestamps replaces whatever the shared holder held; remain,
                        // used and expiry are then copied into its start, end and updated fields.
                        UserHolder.INSTANCE.setCurrentUser(new Timestamps());

                        Timestamps currentUser = UserHolder.INSTANCE.getCurrentUser();
                        if (currentUser != null) {

                            currentUser.setStart(rate.getRemain());
                        }

                        Timestamps currentUser1 = UserHolder.INSTANCE.getCurrentUser();
                        if (currentUser1 != null) {

                            currentUser1.setEnd(rate.getUsed());
                        }

                        Timestamps currentUser2 = UserHolder.INSTANCE.getCurrentUser();
                        if (currentUser2 != null) {

                            currentUser2.setUpdated(rate.getExpire_time());
                        }
                        // The remaining amount is shown after SizeFormatter turns the byte count
                        // into readable text.
                        View view = getView();
                        ((TextView) (view == null ? null : view.findViewById(ViewIds.remain_traffic_value))).setText(getUiHelper().getFormattedString(StringIds.traffic_my_remain, SizeFormatter.INSTANCE.formatBytes(rate.getRemain())));
                        // Products are requested only after a rate arrives, so a failed traffic
                        // load on this path leaves the list unloaded.
                        reloadProducts();
                    } else {
                        ToastUtils.showShort(getUiHelper().getFormattedString(StringIds.traffic_fetch_fail, ""));
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    // Errors toast the reason and leave the remaining-traffic text unchanged.
                    ToastUtils.showShort(getUiHelper().getFormattedString(StringIds.traffic_fetch_fail, errorMsg));
                }
            });
        }
    }

    /**
     * Bound to the view lifecycle owner, so LiveData stops delivering results once this fragment's
     * view is destroyed.
     */
    public final void observePayStatus() {
        WxApiHolder.INSTANCE.getPayResult().observe(getViewLifecycleOwner(), result -> TrafficBuyFragment.onPayResult(this, result));
    }

    /**
     * Static so the top bar's lambda can pass the fragment; finishes the hosting activity.
     */
    public static final void closeActivity(TrafficBuyFragment trafficBuyFragment, View view) {
        trafficBuyFragment.requireActivity().finish();
    }

    /**
     * A null value is ignored because this method itself writes null back after handling each
     * result.
     */
    public static final void onPayResult(TrafficBuyFragment trafficBuyFragment, WxPayResult wxPayResult) {
        if (wxPayResult == null) {
            return;
        }
        WXPayStatus status = wxPayResult.getStatus();
        switch (status) {
            case PAY_SUCCESS:
                ToastUtils.showShort(trafficBuyFragment.getUiHelper().getString(StringIds.traffic_buy_success));
                // Navigation to the result screen needs the order serial, so it is skipped when no
                // pay info was stored.
                if (trafficBuyFragment.payInfo != null) {
                    Bundle bundle = new Bundle();
                    WxPayInfo wxPayInfo = trafficBuyFragment.payInfo;
                    bundle.putString("ORDER_SN", wxPayInfo.getSn());
                    trafficBuyFragment.startNavigateNoOptions(ViewIds.navi_user_traffic_buy_to_result, bundle);
                }
                break;
            case PAY_CANCEL:
                ToastUtils.showShort(trafficBuyFragment.getUiHelper().getString(StringIds.traffic_buy_cancel));
                break;
            case PAY_ERROR:
                ToastUtils.showShort(trafficBuyFragment.getUiHelper().getFormattedString(StringIds.traffic_buy_type_wx_error, wxPayResult.getErrorMsg()));
                break;
            // Any other status shows nothing and falls through to the reset below.
            default:
                break;
        }
        // Clearing the shared value consumes the result, so an observer registered again after the
        // view is recreated does not repeat the toast or navigation.
        WxApiHolder.INSTANCE.getPayResult().setValue(null);
    }

    /**
     * Names the view model class this fragment uses; getViewModel() is still null-checked before
     * each request above.
     */
    @Override
    public Class<TrafficBuyViewModel> providerVMClass() {
        return TrafficBuyViewModel.class;
    }
}
