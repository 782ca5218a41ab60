package com.ralranix.faceverify.megvii.activity;

import android.app.Activity;
import android.os.Bundle;

import com.megvii.sdk.jni.IDCardDetect;
import com.ralranix.agri.operation.R;

import f.n.c.f.toast.ToastKit;

/**
 * The ID card scanner of the ID card page (request code 100, the card image coming back as extra
 * idcardimg_bitmap). Scanning needs a valid licence of the ID card quality engine; the engine's
 * stand-in never holds one, so this checks the licence, says it could not start and ends cancelled.
 * The camera scanning itself is not part of this build.
 */
public final class IDCardDetectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (IDCardDetect.nativeGetExpireTime("MegIDCardQuality 1.4.0A") * 1000L <= System.currentTimeMillis()) {
            ToastKit.companion.showToast(getString(R.string.id_auth_ocr_init_fail), 0);
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
