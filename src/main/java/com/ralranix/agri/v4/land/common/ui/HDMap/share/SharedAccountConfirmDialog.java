/*
 * Non-cancelable dialog showing a title, a nickname, an optional phone and a circular avatar
 * loaded with Glide. Builder collects the values, and build creates, fills and shows the dialog in
 * one step. onCreate copies the arguments into the fields, and onViewCreated then binds the views
 * from those fields and wires the buttons. Both buttons dismiss; OK then runs the callback if one
 * is set.
 */
package com.ralranix.agri.v4.land.common.ui.HDMap.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.ralranix.agri.v4.land.common.ui.dialog.BaseDialog;
import com.ralranix.auth.widget.CommonShapeButton;

import app.resource.ids.LayoutRes;
import app.resource.ids.ResourceIds;
import app.resource.ids.ViewResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Confirmation dialog for a shared account. Builder puts its content into the arguments, which
 * onCreate reads into the public fields, so a dialog recreated by the system shows it again. The OK
 * callback cannot travel in the arguments: a recreated dialog has none.
 */
public final class SharedAccountConfirmDialog extends BaseDialog {

    /**
     * Filled in onCreate and read in bindViews; any of them may be null.
     */
    public String title;
    public String phone;
    public String nikeName;
    public String avatar;
    /**
     * Used both while the avatar loads and when loading fails.
     */
    public int placeholderIcon = ResourceIds.survey_icon_head;
    /**
     * Assigned by Builder.build on that one instance; null on a recreated dialog, so OK there only
     * dismisses.
     */
    public Function0<Unit> okClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the strings stay null and the placeholder keeps its default; a missing
        // placeholderIcon key also falls back to that default.
        if (arguments != null) {
            title = arguments.getString("title");
            phone = arguments.getString("phone");
            nikeName = arguments.getString("nikeName");
            avatar = arguments.getString("avatar");
            placeholderIcon = arguments.getInt("placeholderIcon", ResourceIds.survey_icon_head);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.survey_high_layer_share_account_confirm;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside touches no longer close the dialog; only the two buttons do.
        setCancelable(false);
        bindViews();
        bindClickListeners();
    }

    /**
     * Needs the view to exist, because every lookup goes through getView; it reads the fields that
     * onCreate filled.
     */
    public final void bindViews() {
        ((TextView) getView().findViewById(ViewResourceIds.share_title)).setText(title);
        ((AppCompatTextView) getView().findViewById(ViewResourceIds.tv_Nickname)).setText(nikeName);
        View viewAccount= getView().findViewById(ViewResourceIds.tv_account);
        // The account row is hidden when phone is null or empty, while title and nickname are set
        // even when null.
        viewAccount.setVisibility(TextUtils.isEmpty(phone)?View.GONE:View.VISIBLE);
        ((AppCompatTextView) getView().findViewById(ViewResourceIds.tv_account)).setText(phone);

        // A null or unloadable avatar ends on the same placeholder drawable, cropped to a circle
        // where possible.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .optionalCircleCrop()
                .placeholder(placeholderIcon)
                .error(placeholderIcon)
                .priority(Priority.HIGH);

        Glide.with(requireContext())
                .load(avatar)
                .apply(options)
                .into((ImageView) getView().findViewById(ViewResourceIds.iv_head_image));

    }

    /**
     * Both buttons dismiss first, so the dialog is closing before any callback acts.
     */
    public final void bindClickListeners() {
        ((CommonShapeButton) getView().findViewById(ViewResourceIds.dialog_btn_cancel)).setOnClickListener(v->{
            dismiss();
        });

        ((CommonShapeButton) getView().findViewById(ViewResourceIds.dialog_btn_ok)).setOnClickListener(v->{
            dismiss();
            if(okClickListener!=null){
                okClickListener.invoke();
            }
        });
    }

    /**
     * Fluent setters each return the builder, and every value is optional; the placeholder
     * defaults to survey_icon_head.
     */
    @Keep
    public static final class Builder {
        private String mTitle;
        private String mPhone;
        private String mNikeName;
        private String mAvatar;
        @DrawableRes
        private int mPlaceholderIcon = ResourceIds.survey_icon_head;
        private Function0<Unit> mOkClickListener;

        @NonNull
        public final Builder setTitle(@Nullable String title) {
            this.mTitle = title;
            return this;
        }

        @NonNull
        public final Builder setPhone(@Nullable String phone) {
            this.mPhone = phone;
            return this;
        }

        @NonNull
        public final Builder setNikeName(@Nullable String nikeName) {
            this.mNikeName = nikeName;
            return this;
        }

        @NonNull
        public final Builder setAvatar(@Nullable String avatar) {
            this.mAvatar = avatar;
            return this;
        }

        @NonNull
        public final Builder setPlaceholderIcon(@DrawableRes int placeholderIcon) {
            this.mPlaceholderIcon = placeholderIcon;
            return this;
        }

        @NonNull
        public final Builder setOnOkClickListener(@NonNull Function0<Unit> listener) {
            mOkClickListener = listener;
            return this;
        }

        /**
         * Each call creates and shows a new dialog, so calling it twice shows two dialogs under
         * the same tag.
         */
        public final void build(@NonNull FragmentManager fragmentManager) {
            SharedAccountConfirmDialog dialog = new SharedAccountConfirmDialog();
            Bundle arguments = new Bundle();
            arguments.putString("title", mTitle);
            arguments.putString("phone", mPhone);
            arguments.putString("nikeName", mNikeName);
            arguments.putString("avatar", mAvatar);
            arguments.putInt("placeholderIcon", mPlaceholderIcon);
            dialog.setArguments(arguments);
            // The callback goes straight onto this instance after the arguments are set.
            dialog.okClickListener = mOkClickListener;
            // show commits the add asynchronously, so onCreate and onViewCreated run later, with
            // the callback already in place.
            dialog.show(fragmentManager,"SharedAccountConfirmDialog");
        }
    }
}
