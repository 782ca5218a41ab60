/*
 * Base for auth-screen fragments. It inflates the subclass layout, builds its data binding once
 * the view exists, and turns UiState updates into a loading dialog or toasts. A host activity that
 * implements AuthNavigator becomes the listener in onAttach, and navigateAfterAuth sends the user
 * on through it. BundleFactory builds the argument bundles passed to navigateTo.
 */
package com.ralranix.auth.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentKt;

import app.account.session.SessionManager2;
import app.core.auth.AuthNavigator;
import app.common.auth.res.AuthDrawableIds;
import f.n.c.f.toast.ToastKit;
import app.core.auth.state.UiState;

import com.ralranix.auth.config.AuthConfig;
import com.ralranix.auth.ui.dialog.DialogLoading;

public abstract class BaseFragment extends Fragment {

    public static final BundleFactory Companion = new BundleFactory();

    /**
     * Null when the host does not implement AuthNavigator; every use checks for this, so
     * navigation then does nothing.
     */
    public AuthNavigator listener;

    public ViewDataBinding binding;

    public static final class BundleFactory {
        public BundleFactory() {
        }

        //构造包含ICC、手机号和验证码的参数
        public final Bundle createArguments(int icc, String phone, String verifyCode) {
            Bundle bundle = new Bundle();
            // These key strings must match whatever the receiving screens read.
            bundle.putInt("ICC", icc);
            bundle.putString("PHONE", phone);
            bundle.putString("VERIFY_CODE", verifyCode);
            return bundle;
        }
    }

    public DialogLoading loadingDialog;

    public abstract ViewDataBinding createBinding(View view, Bundle savedInstanceState);

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AuthNavigator) {
            listener = (AuthNavigator) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding is created only after the view exists. Its lifecycle owner is the view's
        // lifecycle, so LiveData bindings stop when the view is destroyed. initData runs last, so
        // subclasses can already use the binding.
        binding = createBinding(view, savedInstanceState);
        binding.executePendingBindings();
        binding.setLifecycleOwner(getViewLifecycleOwner());
        initData();
    }

    public void initData() {
    }

    public final void navigateTo(int actionId, Bundle args) {
        FragmentKt.findNavController(this).navigate(actionId, args);
    }

    //根据配置和用户身份选择跳转
    public final void navigateAfterAuth() {
        // Example: when the policy is required and identity is 1, this calls jumpHome; any other
        // identity calls checkVerify. When the policy is not required, it always calls jumpHome.
        if (AuthConfig.INSTANCE.getPolicyRequired()) {
            if (SessionManager2.Companion.getInstance().getUser().getIdentity() == 1) {
                if (listener != null) {
                    listener.jumpHome();
                }
            } else {
                if (listener != null) {
                    listener.checkVerify();
                }
            }
        } else {
            if (listener != null) {
                listener.jumpHome();
            }
        }
    }

    //显示加载框
    public final void showLoading(String message) {
        // The dialog is created once, with the first message. Later calls reuse it, so their
        // message argument is not applied.
        if (loadingDialog == null) {
            loadingDialog = DialogLoading.factory.newInstance(message);
        }
        if (loadingDialog != null) {
            loadingDialog.show(getChildFragmentManager(), "LOADING");
        }
    }

    //取消加载框
    public final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    //获取默认的ViewModelProvider工厂
    // return ViewModelProvider
    public final ViewModelProvider getViewModelProvider() {
        return new ViewModelProvider(this, getDefaultViewModelProviderFactory());
    }

    //获取以传递的ViewModelProvider工厂类创建的ViewModelProvider对象
    // param factory 工厂类
    // return ViewModelProvider
    public final ViewModelProvider getViewModelProviderWith(ViewModelProvider.Factory factory) {
        return new ViewModelProvider(this, factory);
    }

    //创建状态观察者
    // return Observer<UiState>
    public final Observer<UiState> createStateObserver() {
        // Bind the observer to this fragment, so states from a shared ViewModel drive this
        // screen's dialog and toasts.
        return state -> dispatchState(this, state);
    }

    /**
     * Any other state type is ignored. Error and failure both close the loader, but failure passes
     * a drawable id to the toast where error passes 0.
     */
    public static final void dispatchState(BaseFragment fragment, UiState state) {
        if (state instanceof UiState.LoadingState) {
            fragment.showLoading(state.getMessage());
        } else if (state instanceof UiState.ErrorState) {
            fragment.dismissLoading();
            String message = state.getMessage();
            if (!TextUtils.isEmpty(message)) {
                ToastKit.companion.showToast(message, 0);
            }
        } else if (state instanceof UiState.FailureState) {
            fragment.dismissLoading();
            String message = state.getMessage();
            if (!TextUtils.isEmpty(message)) {
                ToastKit.companion.showToast(message, AuthDrawableIds.ic_05);
            }
        }
    }
}
