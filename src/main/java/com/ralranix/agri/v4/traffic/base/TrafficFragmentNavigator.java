package com.ralranix.agri.v4.traffic.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

/**
 * The fragment navigator of TrafficNavHostFragment: puts each destination into the host's
 * container, keeping the back stack.
 */
@Navigator.Name("fragment")
public class TrafficFragmentNavigator extends FragmentNavigator {
    public TrafficFragmentNavigator(@NonNull Context context, @NonNull FragmentManager manager, int containerId) {
        super(context, manager, containerId);
    }
}
