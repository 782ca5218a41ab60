// Stand-in for the Qiniu Android SDK's com.qiniu.android.storage.UploadOptions (the SDK is not on
// Maven Central): the app passes none (null), so it holds nothing.
package com.qiniu.android.storage;

public final class UploadOptions {
}
