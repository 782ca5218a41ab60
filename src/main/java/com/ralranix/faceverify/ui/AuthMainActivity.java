package com.ralranix.faceverify.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralranix.agri.operation.R;
import com.ralranix.faceverify.utils.Utils;

/**
 * Hosts the identity verification steps (extra "access_token"). Its result goes back through
 * VerifyManager: 200 once verified, 300 when the user leaves before that.
 */
public class AuthMainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(300);
        Utils.init(getApplication());
        setContentView(R.layout.faceverify_activity_auth_main);
    }
}
