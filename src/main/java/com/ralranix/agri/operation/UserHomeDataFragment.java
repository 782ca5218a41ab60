/*
 * Supplies the data area for MainActivity's user tab as a bare View with no content, built from
 * the fragment's context.
 */
package com.ralranix.agri.operation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralranix.support.basecompat.app.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class UserHomeDataFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = new View(requireContext());
        return view;
    }

    public void _$_clearFindViewByIdCache() {
    }
}
