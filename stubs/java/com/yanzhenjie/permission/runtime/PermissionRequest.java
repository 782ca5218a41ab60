// Stand-in for com.yanzhenjie:permission (runtime PermissionRequest), which no Maven registry here serves.
// Asks for the permissions through a headless Fragment and calls onGranted when all are granted; a
// refusal calls onDenied with the refused permissions.
package com.yanzhenjie.permission.runtime;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The request runs from a headless Fragment that start adds to the host's fragment manager.
 * AndPermission instead opens its own transparent bridge Activity to ask. Here only a
 * FragmentActivity or a Fragment can be the host.
 */
public class PermissionRequest {
    private final Object host;
    private String[] permissions = new String[0];
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    public PermissionRequest(Object host) {
        this.host = host;
    }

    public PermissionRequest permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        Context context = host instanceof Fragment ? ((Fragment) host).requireContext() : (Context) host;
        if (AndPermission.hasPermissions(context, permissions)) {
            deliver(new ArrayList<>());
            return;
        }
        FragmentManager manager = host instanceof Fragment ? ((Fragment) host).getChildFragmentManager()
                : ((FragmentActivity) host).getSupportFragmentManager();
        manager.beginTransaction().add(new RequestFragment(this), null).commitAllowingStateLoss();
    }

    private void deliver(List<String> refused) {
        if (refused.isEmpty() && granted != null) granted.onAction(new ArrayList<>(Arrays.asList(permissions)));
        else if (!refused.isEmpty() && denied != null) denied.onAction(refused);
    }

    public static class RequestFragment extends Fragment {
        private final PermissionRequest request;
        private ActivityResultLauncher<String[]> launcher;

        public RequestFragment() {
            this(null);
        }

        RequestFragment(PermissionRequest request) {
            this.request = request;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
        }

        @Override
        public void onStart() {
            super.onStart();
            if (request == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else if (launcher != null) {
                launcher.launch(request.permissions);
                launcher = null;
            }
        }

        private void onResult(Map<String, Boolean> result) {
            List<String> refused = new ArrayList<>();
            for (String permission : request.permissions) {
                if (!Boolean.TRUE.equals(result.get(permission))) refused.add(permission);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            request.deliver(refused);
        }
    }
}
