/*
 * Launches AuthMainActivity for a result with the access token as an extra, then maps the returned
 * code to a callback. The listener waits in a single static field, so a second doCheckVerify
 * before the result replaces the first. The calling Activity must forward its request and result
 * codes to onActivityResult.
 */
package com.ralranix.faceverify;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Keep;

import com.ralranix.faceverify.ui.AuthMainActivity;

/**
 * @desc 管理
 */
@Keep
public class VerifyManager {

    public static final int VERIFY = 100;
    public static OnCheckVerifyListener mListener;

    /**
     * 启动认证页面，结果通过 listener 回调
     * @param accessToken 访问令牌
     * @param activity 发起认证的页面
     * @param listener 结果回调
     */
    public static void doCheckVerify(String accessToken,Activity activity, OnCheckVerifyListener listener) {
        mListener = listener;
        Intent intent = new Intent(activity, AuthMainActivity.class);
        intent.putExtra("access_token", accessToken);
        activity.startActivityForResult(intent, VERIFY);
    }


    public static void onActivityResult(int requestCode, int resultCode) {
        if (requestCode == VERIFY) {
            OnCheckVerifyListener listener = mListener;
            mListener = null;
            // 200 calls onSuccess, 300 calls nothing, and any other code calls onFail. The
            // listener was cleared above, so it fires at most once.
            if (resultCode == 200) {
                if (null != listener) {
                    listener.onSuccess();
                }
            } else if (resultCode != 300) {
                if (null != listener) {
                    listener.onFail();
                }
            }
        }
    }

    @Keep
    public interface OnCheckVerifyListener {
        void onSuccess();

        void onFail();
    }
}
