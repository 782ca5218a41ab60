/*
 * Screen that shows a web page in an embedded child web view under a top bar titled as a 3D view.
 * The URL enters through FACTORY.create under the "URL" argument key. onViewCreated reads it and
 * passes it on to the child under the "url" key, so both key spellings must stay as they are. The
 * back button finishes the whole activity, not just this fragment.
 */
package com.ralranix.agri.v4.land.common.ui.HDMap;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseFragment;
import com.ralranix.support.webview.XWebViewFragment;

import app.resource.ids.LayoutRes;
import app.resource.ids.StringRes;
import app.resource.ids.ViewResourceIds;

public final class PointCloudFragment extends SurveyBaseFragment {

    @Override
    public int getLayoutId() {
        return LayoutRes.survey_high_layer_cloud_3d;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatTextView) getView().findViewById(ViewResourceIds.topBar_title)).setText(getString(StringRes.survey_str_3d_view));
        ((AppCompatImageButton) getView().findViewById(ViewResourceIds.topBar_back)).setOnClickListener(v->{
            requireActivity().finish();
        });

        // Hand the URL over to the embedded web view fragment
        String url = requireArguments().getString("URL");
        // url is null when the "URL" key is absent, and it is handed on unchanged.
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        XWebViewFragment fragment = new XWebViewFragment();
        fragment.setArguments(bundle);
        // commitNow attaches the child before this method returns, and replace removes whatever
        // fragment fl_web already holds.
        getChildFragmentManager().beginTransaction().replace(ViewResourceIds.fl_web,fragment).commitNow();
    }

    public static final Factory FACTORY = new Factory();

    public static final class Factory {
        @NonNull
        public PointCloudFragment create(@NonNull String url) {
            Bundle bundle = new Bundle();
            bundle.putString("URL", url);
            PointCloudFragment fragment = new PointCloudFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
