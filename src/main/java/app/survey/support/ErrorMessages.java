/*
 * Turns numeric HTTP and camera error codes into localized messages through StringResUtils, and
 * returns an empty string for any code it does not list.
 */
package app.survey.support;

import app.util2.StringResUtils;
import app.resources.drawable.SurveyStrings;

public final class ErrorMessages {
    public static final ErrorMessages INSTANCE = new ErrorMessages();

    public final String getHttpErrorMessage(int code) {
        // The nested checks come down to: 400 gives device offline; 401, 404 and 411 give device
        // not found; 429 gives try again; 500 gives network connection failure. Any other code,
        // such as 503, yields empty text.
        if (code != 400) {
            if (code != 401) {
                if (code != 404) {
                    if (code != 411) {
                        if (code == 429) {
                            return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_fpv_request_try_again);
                        }
                        if (code != 500) {
                            return "";
                        }
                        return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_fpv_net_connect_fail);
                    }
                    return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_fpv_device_not_find);
                }
                return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_fpv_device_not_find);
            }
            return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_fpv_device_not_find);
        }
        return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_fpv_device_offline);
    }

    public final String getCameraErrorMessage(long code) {
        // Codes are compared as long with no narrowing. Some codes share a message: 104 and 306
        // both mean camera not supported, and 304 and 305 both mean read frame failed.
        if (code == 102) {
            return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_fpv_camera_error);
        }
        if (code == 103) {
            return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_fpv_camera_thread_open_error);
        }
        if (code == 104 || code == 306) {
            return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_fpv_camera_not_support);
        }
        if (code == 105) {
            return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_fpv_camera_not_can_use_config);
        }
        if (code == 202) {
            return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_fpv_opt_not_support);
        }
        if (code == 302) {
            return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_fpv_cache_is_empty);
        }
        if (code == 304) {
            return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_fpv_read_frame_fail);
        }
        if (code == 305) {
            return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_fpv_read_frame_fail);
        }
        if (code == 702) {
            return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_fpv_camera_fetch_fail);
        }
        if (code == 703) {
            return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_fpv_camera_config_fail);
        }
        // Any code not listed above, including 0 and negative codes, gets an empty string instead
        // of a generic message.
        return "";
    }
}
