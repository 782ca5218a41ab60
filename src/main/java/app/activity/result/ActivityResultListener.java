/*
 * Receives request and result codes with the result Intent, and accepts a ResultSink.
 */
package app.activity.result;

import android.content.Intent;

/**
 * Callback for activity results.
 */
public interface ActivityResultListener {
    void onResult(int requestCode, int resultCode, Intent intentResult);

    void attachSink(ResultSink sink);
}
