/*
 * Keeps one process-wide ShareViewModel in static fields, so any code that holds the Application
 * can share a title LiveData and a Boolean flag LiveData. Companion.getOrCreate builds the
 * instance lazily through an AndroidViewModelFactory and a private ViewModelStore. Later calls
 * return the same object from the static instance field.
 */
package com.ralranix.agri.v4.land.common.viewModel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.ralranix.auth.UnPeekLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShareViewModel extends ViewModel {

    /**
     * Set only by the first getOrCreate call, and its being non-null is what marks the instance as
     * created. If setFactory assigns it before that call, creation is skipped and getOrCreate
     * throws because instance is still null.
     */
    public static ViewModelProvider.Factory factory;

    public static ShareViewModel instance;

    public static final Companion Companion = new Companion(null);

    public final MutableLiveData<String> titleLiveData = new MutableLiveData<>();

    public final UnPeekLiveData<Boolean> flagLiveData = new UnPeekLiveData<>();

    public static final ViewModelProvider.Factory getFactory() {
        return ShareViewModel.factory;
    }

    public static final ShareViewModel getInstance() {
        return ShareViewModel.instance;
    }

    public static final void setFactory(ViewModelProvider.Factory factory) {
        ShareViewModel.factory = factory;
    }

    public static final void setInstance(ShareViewModel instance) {
        ShareViewModel.instance = instance;
    }

    public final MutableLiveData<String> getTitleLiveData() {
        return this.titleLiveData;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns the shared instance, creating it in its own ViewModelStore on first use.
         */
        public final ShareViewModel getOrCreate(Application application) {
            Intrinsics.checkNotNullParameter(application, "application");
            if (ShareViewModel.getFactory() == null) {
                ShareViewModel.setFactory(ViewModelProvider.AndroidViewModelFactory.getInstance(application));
                // The store belongs to no activity or fragment, so the model outlives any single
                // screen and is not cleared along with one.
                ViewModelStore viewModelStore = new ViewModelStore();
                ViewModelProvider.Factory factory = ShareViewModel.getFactory();
                Intrinsics.checkNotNull(factory);
                ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, factory);
                ViewModel viewModel = viewModelProvider.get(ShareViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel, "viewModelProvider.get(ShareViewModel::class.java)");
                ShareViewModel.setInstance((ShareViewModel) viewModel);
            }
            // The lookup runs after the creation branch, so a first call returns the instance it
            // just built and later calls return that same object.
            ShareViewModel model = ShareViewModel.getInstance();
            if (model != null) {
                return model;
            }
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
