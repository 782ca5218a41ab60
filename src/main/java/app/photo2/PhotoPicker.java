/*
 * Starts a camera capture or a gallery pick from a fragment, using request codes 111 for the
 * camera and 112 for the gallery, the codes CameraPhotoHelper.handleResult expects. create holds
 * the fragment only through a weak reference. startPicker takes a Context from the fragment,
 * falling back to mActivity, then builds the intent and starts it from whichever host is present,
 * so that host receives the result. For the camera, createCaptureIntent goes through
 * createPhotoUri, which records the target Uri in CameraPhotoHelper's static state.
 */
package app.photo2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ralranix.agri.v4.survey.air.utils.photo.SourceFrom;

import app.resources.drawable.SurveyStrings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class PhotoPicker {

    public static final Companion2 Companion = new Companion2(null);

    /**
     * Fallback host used once the fragment reference is cleared; no constructor here sets it, so
     * it stays null unless it is assigned from outside.
     */
    public WeakReference<Activity> mActivity;
    public WeakReference<Fragment> mFragment;

    public static final class Companion2 {

        public Companion2() {
        }

        public Companion2(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final PhotoPicker create(Fragment fragment) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            return new PhotoPicker(fragment, null);
        }

    }

    public PhotoPicker() {
    }

    public final void startPicker(SourceFrom source) {
        Intrinsics.checkNotNullParameter(source, "source");

        // Every constructor except the no-argument one sets mFragment; reaching this point with it
        // unset throws.
        WeakReference<Fragment> weakReference = this.mFragment;
        if (weakReference == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFragment");
            throw null;
        }
        Fragment fragment = weakReference.get();
        // requireContext throws for a detached fragment instead of returning null, so only a
        // cleared weak reference leads to the activity fallback.
        Context requireContext = fragment == null ? null : fragment.requireContext();
        if (requireContext == null) {
            WeakReference<Activity> activityRef = this.mActivity;
            if (activityRef != null) {
                Activity activity = activityRef.get();
                Intrinsics.checkNotNull(activity);
                requireContext = activity;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                throw null;
            }
        }
        Intrinsics.checkNotNullExpressionValue(requireContext, "fragment?.requireContext()?:mActivity.get()!!");
        // Any source other than CAMERA is treated as a gallery pick with code 112.
        int requestCode = source == SourceFrom.CAMERA ? 111 : 112;
        Intent createCaptureIntent = source == SourceFrom.CAMERA ? createCaptureIntent(requireContext) : createPickIntent();
        // A null intent shows a failure toast instead of starting any activity.
        if (createCaptureIntent == null){
            Toast.makeText(requireContext, requireContext.getResources().getString(SurveyStrings.air_survey_open_camera_fail) , Toast.LENGTH_SHORT).show();
        }else {
            // Starting from the fragment sends the result to the fragment; starting from the
            // activity sends it to the activity.
            if (fragment != null) {
                fragment.startActivityForResult(createCaptureIntent, requestCode);
            } else {
                WeakReference<Activity> activityRef2 = this.mActivity;

                if (activityRef2 != null) {
                    Activity activity2 = activityRef2.get();
                    Intrinsics.checkNotNull(activity2);
                    activity2.startActivityForResult(createCaptureIntent, requestCode);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
            }
        }
    }

    public final Intent createPickIntent() {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    public final Intent createCaptureIntent(Context context) {
        Uri createPhotoUri = CameraPhotoHelper.Companion.createPhotoUri(context);
        if (createPhotoUri == null) {
            return null;
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Flag 1 grants the camera app read access to the output Uri, and the output extra tells
        // it where to write the full-size image.
        intent.addFlags(1);
        intent.putExtra("output", createPhotoUri);
        return intent;
    }


    public PhotoPicker(Fragment fragment) {
        this();
        this.mFragment = new WeakReference<>(fragment);
    }

    /**
     * Overload taking the Kotlin default-constructor marker, used by create; the marker itself is
     * ignored.
     */
    public PhotoPicker(Fragment fragment, DefaultConstructorMarker defaultConstructorMarker) {
        this(fragment);
    }

}
