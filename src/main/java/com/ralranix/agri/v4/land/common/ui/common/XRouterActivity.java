/*
 * Hosts one survey screen, chosen by a string key, inside a single activity. A caller builds the
 * launch Intent with createIntent, which stores the key under "XROUTER" and an optional Bundle
 * under "bundle". initContent reads the key and calls one show method. That method pulls its
 * arguments from the Bundle, substitutes empty strings or an empty list for anything absent, and
 * passes the built fragment to showFragment. Every fragment goes into the fl_root container and
 * onto the back stack, which onBackPressed then consults.
 */
package com.ralranix.agri.v4.land.common.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.resource.ids.LayoutRes;
import app.resource.ids.ViewResourceIds;

import com.ralranix.agri.v4.land.common.ui.HDMap.FragmentHighLayerNameModify;
import com.ralranix.agri.v4.land.common.ui.HDMap.PointCloudFragment;
import com.ralranix.agri.v4.land.common.ui.HDMap.importIn.HDMapAerialListFragment;
import com.ralranix.agri.v4.land.common.ui.HDMap.share.HDMapSharedAccountFragment;
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseActivity;
import com.ralranix.agri.v4.land.common.ui.land.FragmentLandNameModify;
import com.ralranix.agri.v4.land.personal.ui.land.share.FragmentLandSelect;
import com.ralranix.agri.v4.land.personal.ui.land.share.FragmentLandShare;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class XRouterActivity extends SurveyBaseActivity {
    /**
     * Shared factory instance behind the static createIntent overloads.
     */
    public static final Companion companion = new Companion(null);

    @Override
    public int getLayoutId() {
        return LayoutRes.survey_activity_common;
    }

    @Override
    public void initContent(Bundle bundle) {
        // A missing key, or one that no case below matches, shows no fragment and leaves the
        // layout's container empty.
        String stringExtra = getIntent().getStringExtra("XROUTER");
        if (stringExtra != null) {
            switch (stringExtra) {
                case "MODIFY_HDMAP_NAME":
                    showHdMapNameModify();
                    break;
                case "SHARE_LAND":
                    showLandShare();
                    break;
                case "SHARE_HDMAP":
                    showHdMapShare();
                    break;
                case "POINT_CLOUD":
                    showPointCloud();
                    break;
                case "MODIFY_LAND_NAME":
                    showLandNameModify();
                    break;
                case "LAND_SELECT":
                    showLandSelect();
                    break;
                case "IMPORT_HDMAP":
                    showHdMapAerialList();
                    break;
                default:
                    break;
            }
        }
    }

    public final void showLandShare() {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        FragmentLandShare.Companion landShareCompanion = FragmentLandShare.Companion;
        // A missing Bundle and a missing "guids" list both end as an empty list, so the share
        // fragment never receives null.
        ArrayList<String> stringArrayList = bundleExtra == null ? null : bundleExtra.getStringArrayList("guids");
        if (stringArrayList == null) {
            stringArrayList = new ArrayList<>();
        }
        // Mask 2 makes the second argument take its default value.
        showFragment(FragmentLandShare.Companion.newInstance$default(landShareCompanion, stringArrayList, false, 2, null));
    }

    public final void showHdMapNameModify() {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        // The empty string is the fallback for all three values; for example, a Bundle holding
        // only "uuid" passes that uuid with an empty name and an empty task type.
        String str = "";
        String uuid = bundleExtra == null ? null : bundleExtra.getString("uuid");
        if (uuid == null) {
            uuid = str;
        }
        String name = bundleExtra == null ? null : bundleExtra.getString("name");
        if (name == null) {
            name = str;
        }
        if (bundleExtra != null) {
            String taskType = bundleExtra.getString("taskType");
            if (taskType != null) {
                str = taskType;
            }
        }
        showFragment(FragmentHighLayerNameModify.Companion.newInstance(uuid, name, str));
    }

    public final void showLandNameModify() {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        String str = "";
        // Same fallback pattern as the HD-map rename: an absent "guid" or "name" becomes an empty
        // string.
        String guid = bundleExtra == null ? null : bundleExtra.getString("guid");
        if (guid == null) {
            guid = str;
        }
        String name = bundleExtra == null ? null : bundleExtra.getString("name");
        if (name != null) {
            str = name;
        }
        showFragment(FragmentLandNameModify.Companion.newInstance(guid, str));
    }

    public final void showPointCloud() {
        // With no Bundle or no "url" entry, the fragment is created with an empty URL.
        String url = "";
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        if (bundleExtra != null) {
            String extraUrl = bundleExtra.getString("url");
            if (extraUrl != null) {
                url = extraUrl;
            }
        }
        showFragment(PointCloudFragment.FACTORY.create(url));
    }

    public final void showHdMapAerialList() {
        showFragment(new HDMapAerialListFragment());
    }

    public final void showLandSelect() {
        showFragment(new FragmentLandSelect());
    }

    public final void showHdMapShare() {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        // Unlike the other screens, a missing Bundle here means no fragment at all, and the whole
        // Bundle is handed on rather than single values.
        if (bundleExtra != null) {
            showFragment(HDMapSharedAccountFragment.Companion.newInstance(bundleExtra));
        }
    }

    public final void showFragment(Fragment fragment) {
        // replace swaps out whatever sits in fl_root, and addToBackStack records even the first
        // fragment, so after one show call the back stack holds one entry.
        getSupportFragmentManager().beginTransaction().replace(ViewResourceIds.fl_root, fragment, (String) null).addToBackStack((String) null).commit();
    }

    @Override
    public void onBackPressed() {
        // The top fragment is popped first; when the back stack count read afterwards is one or
        // less, the default back handling also runs.
        getSupportFragmentManager().popBackStack();
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            super.onBackPressed();
        }
    }

    public static Intent createIntent(Context context, String key) {
        // Launches with no Bundle, so show methods that need arguments use their defaults and the
        // HD-map share screen shows nothing.
        return companion.createIntent(context, key, null);
    }

    public static Intent createIntent(Context context, String key, Bundle bundle) {
        return companion.createIntent(context, key, bundle);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Default-argument variant: bit 4 of the mask leaves the bundle out.
        public static Intent createIntent$default(Companion companion, Context context, String key, Bundle bundle, int mask, Object marker) {
            return companion.createIntent(context, key, (mask & 4) != 0 ? null : bundle);
        }

        public final Intent createIntent(Context context, String key, Bundle bundle) {
            // context and key must be non-null or these checks fail at once; bundle may be null
            // and is put into the extras as is.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(key, "key");
            Intent intent = new Intent(context, XRouterActivity.class);
            // These two extra names must match the ones initContent and the show methods read.
            intent.putExtra("XROUTER", key);
            intent.putExtra("bundle", bundle);
            return intent;
        }
    }
}
