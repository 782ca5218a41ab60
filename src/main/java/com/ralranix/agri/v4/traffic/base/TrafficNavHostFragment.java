/*
 * Navigation host fragment that owns a NavHostController, registers dialog and
 * TrafficFragmentNavigator navigators, and places child destinations in a FragmentContainerView it
 * creates itself. The graph id and default-host flag come from XML attributes in onInflate, from
 * saved state, or from arguments, and onCreate uses them to restore the controller and set its
 * graph. onViewCreated tags the host view with the controller, and also its parent when the ids
 * match, so Navigation lookups from child views find it. Back handling follows primary-navigation
 * status, which is held in pendingBackPressed until the controller exists.
 */
package com.ralranix.agri.v4.traffic.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavController;
import androidx.navigation.NavHost;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigation;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.R;

public class TrafficNavHostFragment extends Fragment implements NavHost {
    @Nullable
    public View hostView;
    public int graphId;
    public boolean isDefaultHost;
    public NavHostController navController;

    @Nullable
    public Boolean pendingBackPressed = null;

    /**
     * Checks each fragment up the parent chain, and the primary navigation fragment of each one's
     * parent manager, before falling back to the view tag lookup. A fragment nested under a host
     * therefore resolves to the nearest host.
     */
    @NonNull
    public static NavController findNavController(@NonNull Fragment fragment) {
        Fragment findFragment = fragment;
        while (findFragment != null) {
            if (findFragment instanceof TrafficNavHostFragment) {
                return ((TrafficNavHostFragment) findFragment).getNavController();
            }
            Fragment primaryNavFragment = findFragment.getParentFragmentManager().getPrimaryNavigationFragment();
            if (primaryNavFragment instanceof TrafficNavHostFragment) {
                return ((TrafficNavHostFragment) primaryNavFragment).getNavController();
            }
            findFragment = findFragment.getParentFragment();
        }
        View view = fragment.getView();
        if (view != null) {
            return Navigation.findNavController(view);
        }
        throw new IllegalStateException("Fragment " + fragment + " does not have a NavController set");
    }

    @Deprecated
    @NonNull
    public Navigator<? extends TrafficFragmentNavigator.Destination> createFragmentNavigator() {
        return new TrafficFragmentNavigator(requireContext(), getChildFragmentManager(), getContainerId());
    }

    /**
     * A fragment added without a container has id 0, and -1 is the no-id value. Both map to the
     * navigation library's container id, so onCreateView and the fragment navigator share one id.
     */
    public final int getContainerId() {
        int id = getId();
        return ((id == 0 || id == -1) ? R.id.nav_host_fragment_container : id);
    }

    @Override
    @NonNull
    public final NavController getNavController() {
        // Null until onCreate, so navigation attempted from an earlier callback throws.
        NavController navController = this.navController;
        if (navController != null) {
            return navController;
        }
        throw new IllegalStateException("NavController is not available before onCreate()");
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onInflate runs before onAttach for XML-inflated fragments and sets isDefaultHost, so
        // such a host claims back presses here by becoming the primary navigation fragment.
        if (this.isDefaultHost) {
            getParentFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
        }

    }


    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavHostController hostController = new NavHostController(requireContext());
        this.navController = hostController;
        hostController.setLifecycleOwner(this);
        this.navController.setOnBackPressedDispatcher(requireActivity().getOnBackPressedDispatcher());
        NavHostController navController = this.navController;
        Boolean bool = this.pendingBackPressed;
        // A primary-navigation change seen before onCreate is applied here. With none recorded,
        // back handling starts disabled.
        navController.enableOnBackPressed(bool != null && bool.booleanValue());
        this.pendingBackPressed = null;
        // The navigation library needs the view model store before a graph is set, so this call
        // comes before setGraph.
        this.navController.setViewModelStore(getViewModelStore());
        // Navigators must be registered before restoreState or setGraph look them up by
        // destination type.
        onCreateNavController(this.navController);
        Bundle savedNavState = null;
        if (savedInstanceState != null) {
            savedNavState = savedInstanceState.getBundle("android-support-nav:fragment:navControllerState");
            if (savedInstanceState.getBoolean("android-support-nav:fragment:defaultHost", false)) {
                this.isDefaultHost = true;
                getParentFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
            }
            this.graphId = savedInstanceState.getInt("android-support-nav:fragment:graphId");
        }
        // Restoring before setGraph lets the graph rebuild the saved back stack instead of opening
        // the start destination.
        if (savedNavState != null) {
            this.navController.restoreState(savedNavState);
        }
        // A graph id from XML or saved state takes priority, and the arguments are read only when
        // it is 0. Their graph id is not copied into graphId, so after recreation it is read from
        // the arguments again.
        if (this.graphId != 0) {
            this.navController.setGraph(this.graphId);
            return;
        }
        Bundle args = getArguments();
        int graphId = args == null ? 0 : args.getInt("android-support-nav:fragment:graphId");
        Bundle startDestinationArgs = args == null ? null : args.getBundle("android-support-nav:fragment:startDestinationArgs");
        if (graphId != 0) {
            this.navController.setGraph(graphId, startDestinationArgs);
        }
    }


    @CallSuper
    public void onCreateNavController(@NonNull NavController navController) {
        // The dialog navigator uses the child fragment manager, the same manager as the fragment
        // navigator created below.
        navController.getNavigatorProvider().addNavigator(new DialogFragmentNavigator(requireContext(), getChildFragmentManager()));
        navController.getNavigatorProvider().addNavigator(createFragmentNavigator());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentContainerView fragmentContainerView = new FragmentContainerView(inflater.getContext());
        fragmentContainerView.setId(getContainerId());
        return fragmentContainerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view = this.hostView;
        // Clears the parent's tag only when it still points at this controller, leaving another
        // host's controller in place.
        if (view != null && Navigation.findNavController(view) == this.navController) {
            Navigation.setViewNavController(this.hostView, null);
        }
        this.hostView = null;
    }

    @Override
    @CallSuper
    public void onInflate(@NonNull Context context, @NonNull AttributeSet attrs, @Nullable Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        TypedArray navHost = context.obtainStyledAttributes(attrs, androidx.navigation.R.styleable.NavHost);
        // An id set earlier stays untouched when the attribute is absent. Both typed arrays are
        // recycled after reading.
        int navGraphId = navHost.getResourceId(androidx.navigation.R.styleable.NavHost_navGraph, 0);
        if (navGraphId != 0) {
            this.graphId = navGraphId;
        }
        navHost.recycle();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavHostFragment);
        if (a.getBoolean(R.styleable.NavHostFragment_defaultNavHost, false)) {
            this.isDefaultHost = true;
        }
        a.recycle();
    }


    @Override
    @CallSuper
    public void onPrimaryNavigationFragmentChanged(boolean isPrimaryNavigationFragment) {
        // The fragment manager can call this before onCreate, so the value is kept and applied
        // once the controller is built.
        NavHostController navController = this.navController;
        if (navController != null) {
            navController.enableOnBackPressed(isPrimaryNavigationFragment);
        } else {
            this.pendingBackPressed = Boolean.valueOf(isPrimaryNavigationFragment);
        }
    }

    @Override
    @CallSuper
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Assumes onCreate has already run. The keys written here match those read back in
        // onCreate.
        Bundle _navControllerState = this.navController.saveState();
        if (_navControllerState != null) {
            outState.putBundle("android-support-nav:fragment:navControllerState", _navControllerState);
        }
        if (this.isDefaultHost) {
            outState.putBoolean("android-support-nav:fragment:defaultHost", true);
        }
        if (this.graphId != 0) {
            outState.putInt("android-support-nav:fragment:graphId", this.graphId);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view that is not a ViewGroup is rejected with IllegalStateException. The
        // FragmentContainerView from onCreateView always passes, so only an overriding
        // onCreateView can reach the throw.
        if (view instanceof ViewGroup) {
            Navigation.setViewNavController(view, this.navController);
            // the parent keeps the controller too when it carries this fragment's id
            if (view.getParent() != null) {
                // Kept so that onDestroyView can clear the tag this method may set on the parent.
                this.hostView = (View) view.getParent();
                if (this.hostView.getId() == getId()) {
                    Navigation.setViewNavController(this.hostView, this.navController);
                }
            }
            return;
        }
        throw new IllegalStateException("created host view " + view + " is not a ViewGroup");
    }
}
