/*
 * Lists help documents and opens the tapped one in UserHelpDocWebActivity. onRestoreState styles
 * the status bar, sizes the top view to the status-bar height, and attaches one adapter to a
 * vertical RecyclerView. Each onResume requests the list with a default UserHelpDocQueryBean and
 * passes the result to that adapter, or shows a toast with the error message.
 */
package com.ralranix.agri.v4.user.ui.activity.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.v4.user.base.UserBaseActivity;
import com.ralranix.agri.v4.user.network.bean.help.UserHelpDocListBeanItem;
import com.ralranix.agri.v4.user.network.bean.help.UserHelpDocQueryBean;
import com.ralranix.agri.v4.user.ui.fragment.help.adapter.HelpDocumentAdapter;
import com.ralranix.agri.v4.user.ui.fragment.help.viewmodel.UserHelpViewModel;

import app.res3.LayoutIds;
import app.res3.StringResources;
import app.res3.ViewIds;
import app.ui.resources.callback.IndexedCallback;
import app.network.callback.ResultCallback;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

public final class UserServiceHelpActivity extends UserBaseActivity<UserHelpViewModel> {

    /**
     * Created once with the activity and reused on every resume, so each reload feeds new data to
     * the adapter the RecyclerView already holds.
     */
    public HelpDocumentAdapter adapter = new HelpDocumentAdapter();

    @Override
    public Class<UserHelpViewModel> getViewModelClass() {
        return UserHelpViewModel.class;
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.user_activity_user_service_help;
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        BarUtils.setStatusBarLightMode(this, false);
        // Colour 0 is fully transparent in ARGB, and light mode is off, so the status bar uses
        // light icons.
        BarUtils.setStatusBarColor(this, 0);

        super.onRestoreState(savedInstanceState);

        ((ImageView) findViewById(ViewIds.service_top_back_btn)).setOnClickListener(view -> finish());

        ViewGroup.LayoutParams layoutParams = findViewById(ViewIds.service_top_view).getLayoutParams();
        // The top view's height comes from BarUtils.getStatusBarHeight(). The params are set back on the view so the new
        // height takes effect.
        layoutParams.height = BarUtils.getStatusBarHeight();
        findViewById(ViewIds.service_top_view).setLayoutParams(layoutParams);

        ((RecyclerView) findViewById(ViewIds.service_rv)).setLayoutManager(new LinearLayoutManager(this));

        ((RecyclerView) findViewById(ViewIds.service_rv)).setAdapter(adapter);

        // The click index is ignored; only the item itself is used, to open its document.
        adapter.setItemClickListener(new IndexedCallback<UserHelpDocListBeanItem>() {
            @Override
            public void accept(UserHelpDocListBeanItem item, int index) {
                openDocument(item);
            }
        });
    }

    public final void openDocument(UserHelpDocListBeanItem item) {
        Intent intent = new Intent(this, UserHelpDocWebActivity.class);
        // This is the same extra key UserHelpDocWebActivity reads. If getUrl is null or empty,
        // that activity shows a toast and closes.
        intent.putExtra("WEB_DOC_URL", item.getUrl());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading in onResume refreshes the list each time the activity returns to the foreground,
        // for example after a document is closed. If the view model is null, no request is made
        // and the list keeps its current content.
        UserHelpViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.getHelpDocList(new UserHelpDocQueryBean(), new ResultCallback<List<UserHelpDocListBeanItem>>() {
                @Override
                public void onResult(List<UserHelpDocListBeanItem> data) {
                    adapter.setData(data);
                }

                @Override
                public void onError(int code, String errorMsg) {
                    // errorMsg fills the format argument of the failure string; the numeric code
                    // is not shown to the user.
                    ToastUtils.showShort(getString(StringResources.user_get_help_list_fail, errorMsg));
                }
            });
        }
    }
}
