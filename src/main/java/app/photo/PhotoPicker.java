/*
 * Starts either the camera or the gallery picker and routes the result to a fragment or, failing
 * that, an activity. The request codes are 111 for camera and 112 for gallery, the codes
 * CameraHelper.resolvePhoto switches on. Both targets are held through weak references.
 * forFragment sets only fragmentRef, and activityRef is read only as the fallback when the
 * fragment is gone.
 */
package app.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ralranix.agri.v4.land.common.photo.SourceFrom;

import app.resource.ids.StringRes;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

/**
 * 图库加载器客户端,选择拍摄或者相册
 */
public final class PhotoPicker {

    public static final Companion Companion = new Companion();

    /**
     * Weak references, so a picker that outlives its screen does not keep that screen from being
     * garbage-collected.
     */
    public WeakReference<Fragment> fragmentRef;
    public WeakReference<Activity> activityRef;

    public PhotoPicker() {

    }

    public void pickImage(SourceFrom source) {
        Intrinsics.checkNotNullParameter(source, "source");
        // The context comes from the fragment while it is still referenced, and otherwise from the
        // activity. checkNotNull throws if both are gone, and requireContext throws if the
        // fragment is detached.
        Fragment fragment = fragmentRef.get();
        Context mContext = fragment == null ? null : fragment.requireContext();

        if (mContext == null) {
            mContext = activityRef.get();
            Intrinsics.checkNotNull(mContext);
        }
        Intrinsics.checkNotNullExpressionValue(mContext, "fragment?.requireContext()?:mActivity.get()!!");
        // Any source other than CAMERA is treated as the gallery.
        int requestCode = source == SourceFrom.CAMERA ? 111 : 112;
        Intent intent = source == SourceFrom.CAMERA ? createCaptureIntent(mContext) : createPickIntent();
        // Only the capture intent can be null, when no photo URI was created. In that case a toast
        // is shown and nothing is started.
        if (intent == null) {
            Toast.makeText(mContext, mContext.getString(StringRes.survey_str_camera_open_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        // Starting from the fragment sends the result to the fragment's onActivityResult, where
        // resolvePhoto can be called.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            Activity activity = activityRef.get();
            Intrinsics.checkNotNull(activity);
            activity.startActivityForResult(intent, requestCode);
        }

    }

    public Intent createPickIntent() {
        // Picks from the external images table. The chosen content URI comes back as the result
        // intent's data, which case 112 reads.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    public Intent createCaptureIntent(Context context) {
        // createPhotoUri also stores this URI in CameraHelper, which reads it back when the 111
        // result arrives.
        Uri imageUri = CameraHelper.Companion.createPhotoUri(context);
        if (imageUri == null) {
            return null;
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write a full image to this URI instead of returning a
        // thumbnail, and the flag gives it access to the URI.
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        return cameraIntent;
    }

    public PhotoPicker(Fragment fragment) {
        this();
        fragmentRef = new WeakReference<>(fragment);
    }

    public static final class Companion {

        public PhotoPicker forFragment(Fragment fragment) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            return new PhotoPicker(fragment);
        }
    }
}
